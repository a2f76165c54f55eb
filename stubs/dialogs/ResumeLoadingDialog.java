// Stand-in for the ad library's "loading ad" dialog shown before a resume ad (see README).
package dialogs;

import android.app.Dialog;
import android.content.Context;

public class ResumeLoadingDialog extends Dialog {
    public ResumeLoadingDialog(Context context) {
        super(context);
    }
}
