/*
 * Checks whether the microphone and the camera can really be opened, by briefly taking each device
 * and then releasing it. The two static methods are independent of each other.
 */
package hardware;

import android.hardware.Camera;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class DeviceProbe {
    public static boolean isMicrophoneAvailable() {
        int rate = 44100; // 44100Hz 的采样频率
        int channelConfig = 12;
        int audioFormat = 2;
        // The buffer size is the platform's minimum for this rate, channel and format combination,
        // and it goes straight into the recorder.
        int bufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC,          // 音频数据源
                rate,                                   // 采样频率
                channelConfig,                          // 音频通道
                audioFormat,                            // 音频格式
                bufferSize);                            // 缓存区大小
        // A failed start is only logged. The recording-state check below decides the result, so a
        // recorder that never started is still released before returning false.
        try {
            audioRecord.startRecording();
        }
        catch (IllegalStateException e){
            e.printStackTrace();
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        return true;
    }
    /**
     * Static synchronized, so calls to this method run one at a time. Opening the camera and
     * reading then writing back its parameters proves it is usable. The finally block releases the
     * camera on both success and failure.
     */
    public static synchronized boolean isCameraAvailable(){
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally{
            if (camera != null) {
                camera.release();
            }
        }
        return true;
    }
}
