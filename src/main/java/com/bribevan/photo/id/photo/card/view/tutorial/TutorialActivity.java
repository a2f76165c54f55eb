/*
 * Builds a three-page onboarding flow on a ViewPager, with a dot indicator and a native ad slot.
 * onCreate inflates the binding, creates pages 1 to 3 and adds them in order to the adapter, then
 * attaches the adapter to the pager and the indicator. The page-change listener records the
 * selected position and shows either the Next or the Start button. Next moves to the recorded page
 * plus one. Start clears the first-launch flag, opens HomeActivity and finishes this screen.
 */
package com.bribevan.photo.id.photo.card.view.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import admob.pro.billing.ads.AdsManager;

import callback.AdCallback;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.activity.HomeActivity;
import me.relex.circleindicator.CircleIndicator;

import billing.PurchaseManager;

import adapter.TutorialPagerAdapter;
import base.BaseActivity;
import app.binding.ActivityTutorialBinding;
import data.AppPreferences;

/**
 * Onboarding screen that pages through the tutorial fragments and shows a native ad.
 */
public final class TutorialActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any view is touched; every later access still checks it for null
     * before reading a view from it.
     */
    private ActivityTutorialBinding binding;
    private TutorialPagerAdapter pagerAdapter;
    /**
     * Zero-based index of the last selected page, written by the page-change listener and read by
     * onNextClick. It starts at 0 because the pager shows position 0 before any selection event,
     * so Next from the first page still targets page 1.
     */
    private int currentPage = 0;
    /**
     * Public fields that also have getters and setters; onCreate fills them with pages numbered 1,
     * 2 and 3.
     */
    public TutorialFragment firstFragment;
    public TutorialFragment secondFragment;
    public TutorialFragment thirdFragment;

    /**
     * Requests a native ad only when no purchase is recorded. A loaded ad is shown in
     * frameContainer using the onboarding native layout. On a load failure, or when a purchase
     * exists, the container is made INVISIBLE, which hides it but keeps its space in the layout.
     */
    private final void loadNativeAd() {
        if (!PurchaseManager.getInstance().isPurchased()) {
            AdsManager.getInstance().loadNativeAd(this, "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx", new AdCallback() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
                    super.onNativeAdLoaded(unifiedNativeAd);
                    // The load callback can arrive after the activity has been destroyed; in that
                    // case the ad is not shown.
                    if (!isDestroyed()) {
                        AdsManager.getInstance().showNativeAd(
                                TutorialActivity.this,
                                unifiedNativeAd,
                                binding != null ? binding.frameContainer : null,
                                binding != null && binding.includeNative != null ? binding.includeNative.root : null,
                                R.layout.layout_native_onboarding
                        );
                    }
                }

                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    FrameLayout frameLayout = binding != null ? binding.frameContainer : null;
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            FrameLayout frameLayout = binding != null ? binding.frameContainer : null;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before the pager and button setup
        // below, which all read views from it.
        binding = ActivityTutorialBinding.inflate(getLayoutInflater());

        setContentView((binding != null ? binding.getRoot() : null));

        // Page numbers are 1-based: TutorialFragment maps 1 and 2 to their own layouts and any
        // other value to the third layout.
        firstFragment = TutorialFragment.Companion.newInstance(1);
        secondFragment = TutorialFragment.Companion.newInstance(2);
        thirdFragment = TutorialFragment.Companion.newInstance(3);
        if (!PurchaseManager.getInstance().isPurchased()) {
            loadNativeAd();
        }
        // The order of addFragment calls fixes the pager positions: first page at 0, second at 1,
        // third at 2. Titles are left empty.
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(firstFragment, "");
        pagerAdapter.addFragment(secondFragment, "");
        pagerAdapter.addFragment(thirdFragment, "");
        ViewPager viewPager = binding != null ? binding.vpTutorial : null;
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
            // With three pages, a limit of 3 keeps every page's fragment view alive, so swiping
            // never has to rebuild a page.
            viewPager.setOffscreenPageLimit(3);
        }
        CircleIndicator indicator = binding != null ? binding.circleIndicator : null;
        if (indicator != null) {
            // Bound after the adapter is set, so the indicator can read the page count from the
            // pager.
            indicator.setViewPager(binding.vpTutorial);
        }

        ViewPager pageListenerTarget = binding != null ? binding.vpTutorial : null;
        if (pageListenerTarget != null) {
            pageListenerTarget.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Stored before the buttons change so that a later Next click steps from this
                    // page.
                    setCurrentPage(position);
                    // Positions 0 and 1 show Next and hide Start; any other position shows Start
                    // instead. For example, swiping from page 1 to page 2 hides Next and shows
                    // Start.
                    switch (position) {
                        case 0:
                            TextView nextTut = binding != null ? binding.btnNextTutorial : null;
                            if (nextTut != null) {
                                nextTut.setVisibility(View.VISIBLE);
                            }
                            TextView startButton = binding != null ? binding.btnStart : null;
                            if (startButton != null) {
                                startButton.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            TextView nextTut1 = binding != null ? binding.btnNextTutorial : null;
                            if (nextTut1 != null) {
                                nextTut1.setVisibility(View.VISIBLE);
                            }
                            TextView startButton1 = binding != null ? binding.btnStart : null;
                            if (startButton1 != null) {
                                startButton1.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            TextView nextTut2 = binding != null ? binding.btnNextTutorial : null;
                            if (nextTut2 != null) {
                                nextTut2.setVisibility(View.GONE);
                            }
                            TextView startButton2 = binding != null ? binding.btnStart : null;
                            if (startButton2 != null) {
                                startButton2.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
        }

        TextView nextButton = binding != null ? binding.btnNextTutorial : null;
        if (nextButton != null) {

            // Next is handled by the static helper, which reads currentPage from this activity.
            nextButton.setOnClickListener(view -> {
                onNextClick(this, view);
            });
        }

        TextView startButton = binding != null ? binding.btnStart : null;
        if (startButton != null) {

            // The Start button on the last page uses the same handler that leaves the tutorial.
            startButton.setOnClickListener(view -> {
                onSkipClick(this, view);
            });
        }
    }

    public final TutorialFragment getFirstFragment() {
        return this.firstFragment;
    }

    public final TutorialFragment getSecondFragment() {
        return this.secondFragment;
    }

    public final TutorialFragment getThirdFragment() {
        return this.thirdFragment;
    }

    public final void setFragment1(TutorialFragment tutorialFragment) {
        this.firstFragment = tutorialFragment;
    }

    public final void setFragment2(TutorialFragment tutorialFragment) {
        this.secondFragment = tutorialFragment;
    }

    public final void setFragment3(TutorialFragment tutorialFragment) {
        this.thirdFragment = tutorialFragment;
    }


    /**
     * Only records the index; it does not move the pager.
     */
    public final void setCurrentPage(int i) {
        this.currentPage = i;
    }

    /**
     * Moves the pager to currentPage + 1. For example, from page 1 it selects page 2, which fires
     * onPageSelected(2) and swaps Next for Start.
     */
    private static final void onNextClick(TutorialActivity tutorialActivity, View view) {
        ViewPager vp = tutorialActivity.binding != null ? tutorialActivity.binding.vpTutorial : null;

        if (vp != null) {
            vp.setCurrentItem(tutorialActivity.currentPage + 1);
        }
    }

    /**
     * The first-launch flag is cleared before HomeActivity starts. finish() removes the tutorial
     * from the back stack, so pressing Back on the home screen does not return here.
     */
    private static final void onSkipClick(TutorialActivity tutorialActivity, View view) {
        AppPreferences.Companion.getInstance().setFirstLaunch(false);

        tutorialActivity.startActivity(new Intent(tutorialActivity, HomeActivity.class));
        tutorialActivity.finish();
    }
}
