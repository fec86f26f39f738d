// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout), under the short names the
// app's refresh views call: its served AARs are built against the old support library, which this build lacks.
// d_2 is a refresh header.
package y9;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface d_2 extends a_2, RefreshHeader {
}
