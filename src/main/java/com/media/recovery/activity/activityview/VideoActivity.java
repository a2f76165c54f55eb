/*
 * Shows the videos of one scanned folder as a single-column list, lets the user select items, and
 * starts recovery of the selected paths. onCreate reads a folder index from the intent and takes
 * the title and files from the static videoFolders list in RecoveryActivityJV. It binds a
 * VideoAdapter whose selection count is mirrored in the restore button. Restore with a non-empty
 * selection calls the interstitial helper, whose continuation clears the shared AdRepository
 * session and launches RecoveringActivity tagged TYPE_VIDEO. For non-purchasers the session
 * interstitial is preloaded when the session is empty and a native ad is requested; otherwise the
 * ad container is hidden.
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

import adapter.VideoAdapter;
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

import model.VideoFile;

public class VideoActivity extends BaseActivity {

    VideoAdapter adapter;

    /**
     * Holds the clone of the selected folder's files that loadItems appends, and backs the adapter
     * directly.
     */
    ArrayList<VideoFile> items = new ArrayList<>();
    /**
     * Index into RecoveryActivityJV.videoFolders from the "value" intent extra, defaulting to 0.
     */
    int selectedPosition;
    private ActivityViewPhotoBinding binding;

    /** Converts dp to px for grid spacing. */
    private int dpToPx(int dp) {
        // The result is the dp value times the display density, rounded; the 5dp used below at
        // density 3 gives 15 px.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()
        ));
    }

    /** Handles restore button click and shows ad before proceeding. */
    private void onRestoreClicked() {
        // The selection is checked at click time; when it is empty, only a toast is shown.
        if (adapter.getSelectedItems().size() == 0) {
            Toast.makeText(this, getString(R.string.please_select_item), Toast.LENGTH_LONG).show();
        } else {
            showRestoreAd();
        }
    }

    /** Shows interstitial ad and calls handler after ad displays. */
    private void showRestoreAd() {
        // The cached session ad may be null if preloading was skipped or has not finished.
        // restoreVideoFiles continues the flow and storeShownAd keeps any ad returned, while
        // AdsHelper decides when each runs.
        ads.AdsHelper.showInterstitial(
                this,
                repository.AdRepository.INSTANCE.getSession().getAd(),
                this::restoreVideoFiles, true,
                VideoActivity::storeShownAd,
                "YOUR_INTERSTITIAL_AD_UNIT_ID"
        );
    }

    /** Clears session ad and launches RecoveringActivity for video files. */
    private Unit restoreVideoFiles() {
        // Emptying the session makes the next preloadInterstitialAd on any screen sharing it
        // request a fresh ad.
        repository.AdRepository.INSTANCE.getSession().setAd(null);
        // Only the adapter's selected paths are passed, with the TYPE_VIDEO tag.
        RecoveringActivity.Companion.start(this, "TYPE_VIDEO", adapter.getSelectedPaths());
        // The Unit return type fits a Kotlin function reference; null is returned as the value.
        return null;
    }

    /** Stores the interstitial handed back by the show call in the session. */
    private static Unit storeShownAd(InterstitialAdHolder ad) {
        repository.AdRepository.INSTANCE.getSession().setAd(ad);
        return null;
    }

    /** Updates restore button text with selected count. */
    private void updateRestoreButton(int selectedCount) {
        // Updated from the adapter's selection listener; one selected item gives the restore
        // string followed by "(1)".
        binding.btnRestore.setText(getString(R.string.restore) + "(" + selectedCount + ")");
    }

    /** Stores the preloaded interstitial in the session. */
    private static Unit storeLoadedAd(InterstitialAdHolder ad) {
        repository.AdRepository.INSTANCE.getSession().setAd(ad);
        return null;
    }

    /** Initializes adapter, loads video items, and sets restore click listener. */
    public void loadItems() {
        // The size guard avoids an out-of-range get; with no folders or too large an index, the
        // list stays empty.
        if (RecoveryActivityJV.videoFolders != null && RecoveryActivityJV.videoFolders.size() > selectedPosition) {
            items.addAll((ArrayList) RecoveryActivityJV.videoFolders.get(selectedPosition).getFiles().clone());
        }
        adapter = new VideoAdapter(this, items);
        adapter.setSelectionListener(this::updateRestoreButton);
        binding.gvFolder.setAdapter(adapter);
        // The click listener is attached only after the adapter exists, because onRestoreClicked
        // reads its selection.
        binding.btnRestore.setOnClickListener(this::onRestoreButtonClick);
    }

    /** Loads native ad for non-premium users or hides the ad view. */
    private void loadNativeAd() {
        // Purchasers skip the request entirely and the container is hidden.
        if (!PurchaseManager.getInstance().isPurchased()) {
            AdsManager.getInstance().loadNativeAd(this, "YOUR_NATIVE_AD_UNIT_ID", new AdCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // Ad callbacks can come after the activity is destroyed, so views are changed
                    // only while it is alive.
                    if (!isDestroyed())
                        binding.frAdNative.setVisibility(View.GONE);
                }

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    super.onNativeAdLoaded(nativeAd);
                    if (!isDestroyed())
                        AdsManager.getInstance().showNativeAd(VideoActivity.this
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

    /** Handles toolbar back button click. */
    private void onBackButtonClick(View v) {
        finish();
    }

    /** Preloads interstitial ad before user taps restore. */
    private void preloadInterstitialAd() {
        // Purchasers never preload, leaving the session as it is.
        if (PurchaseManager.getInstance().isPurchased())
            return;

        // An interstitial already held in the shared session, possibly from another screen, is
        // reused instead of loading a second one.
        if (repository.AdRepository.INSTANCE.getSession().getAd() == null) {
            ads.AdsHelper.preloadInterstitial(
                    this,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    VideoActivity::storeLoadedAd
            );
        }
    }

    /** Forwards restore button click to internal restore logic. */
    private void onRestoreButtonClick(View v) {
        onRestoreClicked();
    }

    /** Sets up window flags, loads ads, displays items, and initializes RecyclerView. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The translucent-status flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so
        // the following setStatusBarColor takes effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));

        preloadInterstitialAd();
        loadNativeAd();

        binding.ivBack.setOnClickListener(this::onBackButtonClick);
        // The folder index must be read before the title lookup and loadItems, which both use it.
        selectedPosition = getIntent().getIntExtra("value", 0);
        String title = getString(R.string.photo);
        if (RecoveryActivityJV.videoFolders != null) {
            try {
                // The slash is kept in the title, so /Movies/Clips shows /Clips. A path without a
                // slash, or an index beyond the list, throws; the exception is caught, and the
                // default title stays.
                title = RecoveryActivityJV.videoFolders.get(selectedPosition).getPath().substring(
                        RecoveryActivityJV.videoFolders.get(selectedPosition).getPath().lastIndexOf("/"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        binding.tvTitleList.setText(title);

        // The recycler gets its layout manager and decoration before loadItems sets the adapter.
        setupRecyclerView();
        loadItems();
    }

    /** Handles toolbar back navigation. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // onBackPressed runs for the home item, and super is still called, with its result
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Configures GridLayoutManager, computes dp spacing, and applies decoration. */
    public void setupRecyclerView() {
        // A single column turns the grid into a vertical list; the decoration receives the same
        // count so its column maths matches the layout.
        int column = 1;

        GridLayoutManager layoutManager = new GridLayoutManager(VideoActivity.this, column);
        binding.gvFolder.setLayoutManager(layoutManager);

        int spacingDp = 5;
        int spacingPx = dpToPx(spacingDp);

        // With one span and edges included, each item gets the full spacing on its left, right and
        // bottom, and only position 0 also gets it on top.
        binding.gvFolder.addItemDecoration(new GridSpacingItemDecoration(column, spacingPx, true));
        binding.gvFolder.setItemAnimator(new DefaultItemAnimator());
    }

    /** Adds consistent spacing between grid items. */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        /** Stores span count, spacing values, and edge setting. */
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /** Calculates spacing offsets based on grid column and row position. */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Position modulo the span count gives the column; with one span every item is column
            // 0.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer division shares the spacing so neighbouring sides sum to one spacing;
                // with 1 span and 15 px, both left and right are 15.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Top spacing applies only to the first row, while the bottom spacing on every
                // item separates the rows by one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, outer sides get 0 and inner gaps still total the spacing; with 1
                // span, both sides are 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // The top offset is added only from the second row on, acting as the row gap.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
