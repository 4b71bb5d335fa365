// Stand-in for the Neumorphism library (not served here): a plain image view.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NeumorphImageView extends ImageView {
    public NeumorphImageView(Context context) {
        super(context);
    }

    public NeumorphImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
