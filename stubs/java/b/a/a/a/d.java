/* Stand-in for the photo view (b.a.a.a.d): an ImageView made in code with (Context), showing its
 * image whole and centred (the photo pager's pages). Zooming is not supported. */
package b.a.a.a;

import android.content.Context;
import android.widget.ImageView;

public class d extends ImageView {

    public d(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
