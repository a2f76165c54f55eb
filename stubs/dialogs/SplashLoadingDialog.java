// Stand-in for the ad library's "loading ad" dialog shown before a splash ad (see README).
package dialogs;

import android.app.Dialog;
import android.content.Context;

public class SplashLoadingDialog extends Dialog {
    public SplashLoadingDialog(Context context) {
        super(context);
    }
}
