/*
 * Shows one tutorial page, chosen by a page number passed in the fragment's arguments.
 * Companion.newInstance stores the number, and onCreate reads it back into pageIndex. onCreateView
 * then inflates the matching layout. This works because onCreate always runs before onCreateView.
 */
package com.bribevan.photo.id.photo.card.view.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

public final class TutorialFragment extends Fragment {
    /**
     * Single shared holder for the newInstance factory.
     */
    public static final Companion Companion = new Companion();
    /**
     * Stays 0 when there are no arguments, and 0 falls through to the third layout.
     */
    private int pageIndex;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // 1 selects the first layout, 2 the second, and any other value the third. attachToRoot is
        // false because the fragment manager adds the returned view itself.
        return layoutInflater.inflate(pageIndex == 1 ? R.layout.fragment_tutorial_1 : pageIndex == 2 ? R.layout.fragment_tutorial_2 : R.layout.fragment_tutorial_3, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments bundle is kept by the framework when the fragment is recreated, so the
        // page number is restored as well.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.pageIndex = arguments.getInt("param1");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final TutorialFragment newInstance(int pageIndex) {
            TutorialFragment tutorialFragment = new TutorialFragment();
            Bundle bundle = new Bundle();
            // The page index goes into the arguments bundle rather than a field, under the key
            // "param1" that onCreate reads.
            bundle.putInt("param1", pageIndex);
            tutorialFragment.setArguments(bundle);
            return tutorialFragment;
        }
    }
}
