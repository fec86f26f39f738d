// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout), under the short names the
// app's refresh views call: its served AARs are built against the old support library, which this build lacks.
// c_2 is a refresh footer.
package y9;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public interface c_2 extends a_2, RefreshFooter {
    /** Shows that there is no more data; true when the footer shows it. */
    boolean a(boolean noMoreData);
}
