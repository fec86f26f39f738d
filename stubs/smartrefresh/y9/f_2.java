// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout), under the short names the
// app's refresh views call: its served AARs are built against the old support library, which this build lacks.
// f_2 is the refresh layout as its components see it.
package y9;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface f_2 extends RefreshLayout {
}
