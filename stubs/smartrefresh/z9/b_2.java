// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout), under the short names the
// app's refresh views call: its served AARs are built against the old support library, which this build lacks.
// b_2 is the spinner style: how a component moves with the content.
package z9;

public class b_2 {
    /** Translate: the component moves with the content. */
    public static final b_2 d = new b_2();
}
