/*
 * Shows the audio files of one scanned folder as a single-column list, lets the user pick files,
 * and starts recovery of the picked paths. onCreate reads a folder index from the launching intent
 * and takes the title and files from the static audioFolders list in RecoveryActivityJV. It also
 * wires the adapter's selection count into the restore button label. Tapping restore with at least
 * one pick hands control to an interstitial helper, whose continuation clears the session ad and
 * opens RecoveringActivity with the TYPE_AUDIO tag. The interstitial is kept in the shared
 * AdRepository session, which this screen fills on preload only when it is empty, and
 * non-purchasers also get a native ad.
 */
package com.media.recovery.activity.activityview;

import admob.pro.billing.ads.AdsManager;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recovery.adapter.AudioAdapter;
import base.BaseActivity;
import billing.PurchaseManager;
import callback.AdCallback;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.media.recovery.activity.RecoveryActivityJV;
import com.media.recovery.activity.recovering.RecoveringActivity;

import app.binding.ActivityViewPhotoBinding;
import interstitial.InterstitialAdHolder;

import java.util.ArrayList;

import kotlin.Unit;

import model.AudioFile;

public class AudioActivity extends BaseActivity {

    AudioAdapter adapter;

    /**
     * Filled once in loadItems from a clone of the chosen folder's file list; the adapter is built
     * over this same list object.
     */
    ArrayList<AudioFile> items = new ArrayList<>();
    /**
     * Index into RecoveryActivityJV.audioFolders, read from the "value" intent extra and 0 when
     * that extra is absent.
     */
    int selectedPosition;
    private ActivityViewPhotoBinding binding;

    /** Converts dp to px for grid spacing. */
    private int dpToPx(int dp) {
        // applyDimension scales by the display density and the result is rounded, so 10dp at
        // density 2.625 gives 26.25 and then 26 px.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()
        ));
    }

    /** Handles restore button click: validates selection then shows ad. */
    private void onRestoreClicked() {
        // Selection is read from the adapter at click time; with nothing picked the user only gets
        // a toast, and neither the ad nor recovery starts.
        if (adapter.getSelectedItems().size() == 0) {
            Toast.makeText(this, getString(R.string.please_select_item), Toast.LENGTH_LONG).show();
            return;
        }
        showRestoreAd();
    }

    /** Shows interstitial ad before restoring, then starts recovery. */
    private void showRestoreAd() {
        // Passes the cached session interstitial, which is null when preloading was skipped or has
        // not stored one yet, together with restoreAudioFiles as the continuation and storeShownAd
        // for an ad handed back; when each of these runs is decided inside AdsHelper.
        ads.AdsHelper.showInterstitial(
                this,
                repository.AdRepository.INSTANCE.getSession().getAd(),
                this::restoreAudioFiles, true,
                AudioActivity::storeShownAd,
                "YOUR_INTERSTITIAL_AD_UNIT_ID"
        );
    }

    /** Clears ad from session and starts the recovering activity. */
    private Unit restoreAudioFiles() {
        // Emptying the session here lets the next preloadInterstitialAd call, on this screen or on
        // the photo or video screens that share the session, fetch a new ad instead of keeping
        // this one.
        repository.AdRepository.INSTANCE.getSession().setAd(null);
        // Only the paths picked in the adapter are passed on, tagged TYPE_AUDIO.
        RecoveringActivity.Companion.start(this, "TYPE_AUDIO", adapter.getSelectedPaths());
        // The Unit return type lets this method serve as a Kotlin function reference; the value
        // actually returned is null.
        return null;
    }

    /** Stores the interstitial handed back by the show call in the session. */
    private static Unit storeShownAd(InterstitialAdHolder ad) {
        repository.AdRepository.INSTANCE.getSession().setAd(ad);
        return null;
    }

    /** Updates restore button text with selected count. */
    private void updateRestoreButton(int selectedCount) {
        // Called from the adapter's selection listener; with three picks the label becomes the
        // restore string followed by "(3)".
        binding.btnRestore.setText(getString(R.string.restore) + "(" + selectedCount + ")");
    }

    /** Stores the preloaded interstitial in the session. */
    private static Unit storeLoadedAd(InterstitialAdHolder ad) {
        repository.AdRepository.INSTANCE.getSession().setAd(ad);
        return null;
    }

    /** Binds loaded audio data to adapter and configures restore button. */
    public void loadItems() {
        // The size check keeps get from reading past the list's end; with no folders or an index
        // that is too large, the adapter is built over an empty list.
        if (RecoveryActivityJV.audioFolders != null && RecoveryActivityJV.audioFolders.size() > selectedPosition) {
            items.addAll((ArrayList) RecoveryActivityJV.audioFolders.get(selectedPosition).getFiles().clone());
        }
        adapter = new AudioAdapter(this, items);
        adapter.setSelectionListener(this::updateRestoreButton);
        binding.gvFolder.setAdapter(adapter);
        // The restore listener is attached only after the adapter exists, because onRestoreClicked
        // reads the adapter's selection.
        binding.btnRestore.setOnClickListener(this::onRestoreButtonClick);
    }

    /** Loads and shows the native ad for non-premium users, otherwise hides its container. */
    private void loadNativeAd() {
        // Purchasers never request a native ad, and the container is hidden straight away.
        if (!PurchaseManager.getInstance().isPurchased()) {
            AdsManager.getInstance().loadNativeAd(this, "YOUR_NATIVE_AD_UNIT_ID", new AdCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // Load callbacks can arrive after the screen is gone, so the views are touched
                    // only while the activity is still alive.
                    if (!isDestroyed())
                        binding.frAdNative.setVisibility(View.GONE);
                }

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    super.onNativeAdLoaded(nativeAd);
                    if (!isDestroyed())
                        AdsManager.getInstance().showNativeAd(AudioActivity.this
                                , nativeAd
                                , binding.frAdNative
                                , binding.includeNative.root
                                , R.layout.layout_native_onboarding);
                }
            });
        } else {
            if (!isDestroyed())
                binding.frAdNative.setVisibility(View.GONE);
        }
    }

    /** Navigates back when back button is clicked. */
    private void onBackButtonClick(View v) {
        finish();
    }

    /** Preloads interstitial ad for restore action. */
    private void preloadInterstitialAd() {
        // Purchasers skip preloading, and the session ad is left as it is.
        if (PurchaseManager.getInstance().isPurchased())
            return;

        // An ad already in the shared session, possibly cached by another screen, is reused rather
        // than loaded a second time.
        if (repository.AdRepository.INSTANCE.getSession().getAd() == null) {
            ads.AdsHelper.preloadInterstitial(
                    this,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    AudioActivity::storeLoadedAd
            );
        }
    }

    /** Handles restore button click event. */
    private void onRestoreButtonClick(View v) {
        onRestoreClicked();
    }

    /** Inflates layout, sets up toolbar, loads ads, and initializes RecyclerView. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The translucent-status flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set so
        // that setStatusBarColor actually takes effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));
        loadNativeAd();
        preloadInterstitialAd();

        binding.ivBack.setOnClickListener(this::onBackButtonClick);
        selectedPosition = getIntent().getIntExtra("value", 0);
        String title = getString(R.string.photo);
        if (RecoveryActivityJV.audioFolders != null) {
            try {
                // The substring keeps the last slash, so a path of /storage/Music shows /Music. A
                // path with no slash, or an index past the list, throws; the exception is caught,
                // and the default title stays.
                title = RecoveryActivityJV.audioFolders.get(selectedPosition).getPath().substring(
                        RecoveryActivityJV.audioFolders.get(selectedPosition).getPath().lastIndexOf("/"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        binding.tvTitleList.setText(title);

        // The layout manager and spacing are set up before loadItems attaches the adapter.
        setupRecyclerView();
        loadItems();
    }

    /** Handles toolbar navigation and menu item selection. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After onBackPressed runs, super is still called, and its result is what this method
            // returns.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /** Configures GridLayoutManager and spacing for audio RecyclerView. */
    public void setupRecyclerView() {
        // A single column makes the grid a vertical list, and the decoration gets the same span
        // count so its column arithmetic matches the layout.
        int column = 1;

        GridLayoutManager layoutManager = new GridLayoutManager(AudioActivity.this, column);
        binding.gvFolder.setLayoutManager(layoutManager);

        int spacingDp = 10;
        int spacingPx = dpToPx(spacingDp);

        // With one span and edges included, every row gets the full spacing on its left, right and
        // bottom, and only position 0 also gets it on top.
        binding.gvFolder.addItemDecoration(new GridSpacingItemDecoration(column, spacingPx, true));
        binding.gvFolder.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /** Simple grid spacing decoration for RecyclerView items. */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // column is the item's index within its row, taken as position modulo spanCount.
            int column = position % spanCount;

            if (includeEdge) {
                // Integer division splits the spacing so that neighbouring sides add up to one
                // spacing; with 3 spans and 30 px, the columns get left/right offsets of 30/10,
                // 20/20 and 10/30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top offset while every row gets a bottom offset, so
                // rows end up exactly one spacing apart.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, the outer sides get 0 and the inner gaps still add up to the
                // spacing: 3 spans at 30 px give 0/20, 10/10 and 20/0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // In this mode the top offset goes on every row except the first, acting as the
                // gap between rows.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }


}
