/*
 * Connects ResumeAdUtils to a lifecycle owner without reflection: a start event is routed to
 * onResume and a stop event to onStop. Every other event is ignored.
 */
package admob.pro.billing.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ResumeAdUtils_LifecycleAdapter implements GeneratedAdapter {

    final ResumeAdUtils resumeAdUtils;

    ResumeAdUtils_LifecycleAdapter(ResumeAdUtils resumeAdUtils) {
        this.resumeAdUtils = resumeAdUtils;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls for the catch-all ON_ANY event are dropped, because no observer method handles
        // them.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is present, it must approve the call. This keeps the same method from
            // being invoked twice for one dispatch.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                resumeAdUtils.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                resumeAdUtils.onStop();
            }
        }
    }
}
