// Stand-in for the Bluetooth LE library com.clj.fastble (a device: a plain stand-in; no device is found here).
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE, STATE_SCANNING
}
