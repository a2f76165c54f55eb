/*
 * Shows the photos of one scanned folder in a three-column grid, lets the user pick photos, and
 * starts recovery of the picked paths. onCreate reads a folder index from the launching intent and
 * takes the title and files from the static photoFolders list in RecoveryActivityJV. It then
 * builds the grid and binds a PhotoAdapter whose selection count drives the restore button label.
 * A restore tap with at least one pick goes through the interstitial helper, whose continuation
 * empties the shared AdRepository session and opens RecoveringActivity tagged TYPE_PHOTO. For
 * non-purchasers the session interstitial is preloaded only when the session holds none, and a
 * native ad fills the ad container or the container is hidden.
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

import app.recovery.adapter.PhotoAdapter;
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

import model.PhotoFile;

public class PhotosActivity extends BaseActivity {

    PhotoAdapter adapter;

    /**
     * The adapter is built over this list, which loadItems fills from a clone of the selected
     * folder's files.
     */
    ArrayList<PhotoFile> items = new ArrayList<>();
    /**
     * Index into RecoveryActivityJV.photoFolders, read from the "value" extra with 0 as the
     * fallback.
     */
    int selectedPosition;
    private ActivityViewPhotoBinding binding;



    /** Converts dp to px for grid spacing. */
    private int dpToPx(int dp) {
        // The dp value is multiplied by the display density and rounded, so 10dp at density 1.5
        // becomes exactly 15 px.
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dp,
                        getResources().getDisplayMetrics()
                )
        );
    }

    /** Handles restore button click: validates selection then shows ad. */
    private void onRestoreClicked() {
        // With an empty selection a long toast is shown and the method returns before any ad or
        // recovery step.
        if (adapter.getSelectedItems().size() == 0) {
            Toast.makeText(this, getString(R.string.please_select_item), Toast.LENGTH_LONG).show();
            return;
        }
        showRestoreAd();
    }

    /** Shows interstitial ad before restoring, then starts recovery. */
    private void showRestoreAd() {
        // The session interstitial may be null here if preloading was skipped or has not stored an
        // ad yet. restorePhotoFiles is the continuation and storeShownAd receives any ad given
        // back, while AdsHelper controls when each runs.
        ads.AdsHelper.showInterstitial(
                this,
                repository.AdRepository.INSTANCE.getSession().getAd(),
                this::restorePhotoFiles, true,
                PhotosActivity::storeShownAd,
                "YOUR_INTERSTITIAL_AD_UNIT_ID"
        );
    }

    /** Clears ad from session and starts the recovering activity. */
    private Unit restorePhotoFiles() {
        // Clearing the session means the next preload on any of the media screens sharing it will
        // request a new interstitial.
        repository.AdRepository.INSTANCE.getSession().setAd(null);
        // Hands only the adapter's picked paths to the recovery screen, tagged TYPE_PHOTO.
        RecoveringActivity.Companion.start(this, "TYPE_PHOTO", adapter.getSelectedPaths());
        // The Unit type makes this usable as a Kotlin function reference, though null is what
        // comes back.
        return null;
    }

    /** Stores the interstitial handed back by the show call in the session. */
    private static Unit storeShownAd(InterstitialAdHolder ad) {
        repository.AdRepository.INSTANCE.getSession().setAd(ad);
        return null;
    }

    /** Updates restore button text with selected count. */
    private void updateRestoreButton(int selectedCount) {
        // Driven by the adapter's selection listener; two picks give the restore string followed
        // by "(2)".
        binding.btnRestore.setText(getString(R.string.restore) + "(" + selectedCount + ")");
    }

    /** Stores the preloaded interstitial in the session. */
    private static Unit storeLoadedAd(InterstitialAdHolder ad) {
        repository.AdRepository.INSTANCE.getSession().setAd(ad);
        return null;
    }

    /** Navigates back when back button is clicked. */
    private void onBackButtonClick(View v) {
        finish();
    }

    /** Loads and shows the native ad for non-premium users, otherwise hides its container. */
    private void loadNativeAd() {
        // Purchasers never request a native ad; their ad container is hidden at once.
        if (!PurchaseManager.getInstance().isPurchased()) {
            AdsManager.getInstance().loadNativeAd(this, "YOUR_NATIVE_AD_UNIT_ID", new AdCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // Ad callbacks are asynchronous and may fire after the activity is destroyed,
                    // so binding views are used only while it is still alive.
                    if (!isDestroyed())
                        binding.frAdNative.setVisibility(View.GONE);
                }

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    super.onNativeAdLoaded(nativeAd);
                    if (!isDestroyed())
                        AdsManager.getInstance().showNativeAd(PhotosActivity.this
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

    /** Preloads interstitial ad for restore action. */
    private void preloadInterstitialAd() {
        // Purchasers never preload, and whatever is in the session stays untouched.
        if (PurchaseManager.getInstance().isPurchased())
            return;

        // Loads only when the shared session is empty, so an interstitial cached earlier by this
        // or another screen is kept and reused.
        if (repository.AdRepository.INSTANCE.getSession().getAd() == null) {
            ads.AdsHelper.preloadInterstitial(
                    this,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID",
                    PhotosActivity::storeLoadedAd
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

        // Inflate ViewBinding layout
        binding = ActivityViewPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Status bar color
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor has an effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent-status flag cleared, hence the two preceding calls.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));

        loadNativeAd();
        preloadInterstitialAd();

        // Toolbar back button
        binding.ivBack.setOnClickListener(this::onBackButtonClick);

        // Get selected folder position
        selectedPosition = getIntent().getIntExtra("value", 0);

        // Set title
        String title = getString(R.string.photo);
        if (RecoveryActivityJV.photoFolders != null) {
            try {
                // The result includes the leading slash, for example /DCIM/Camera gives /Camera. A
                // path without a slash, or an index beyond the list, throws; the exception is
                // caught, and the default title remains.
                title = RecoveryActivityJV.photoFolders.get(selectedPosition)
                        .getPath()
                        .substring(RecoveryActivityJV.photoFolders.get(selectedPosition)
                                .getPath()
                                .lastIndexOf("/"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.tvTitleList.setText(title);

        // The layout manager and decoration go in before loadItems sets the adapter.
        setupRecyclerView();
        loadItems();
    }

    /** Binds loaded photo data to adapter and configures restore button. */
    public void loadItems() {
        // The size check prevents an out-of-range get; if it fails, the grid shows an empty list
        // but restore still works with an empty selection.
        if (RecoveryActivityJV.photoFolders != null &&
                RecoveryActivityJV.photoFolders.size() > selectedPosition) {

            // The folder's list is cloned and cast to a raw ArrayList before its entries are
            // appended to items.
            items.addAll((ArrayList) RecoveryActivityJV.photoFolders
                    .get(selectedPosition)
                    .getFiles()
                    .clone());
        }

        adapter = new PhotoAdapter(this, items);
        adapter.setSelectionListener(this::updateRestoreButton);
        binding.gvFolder.setAdapter(adapter);

        // Bound only after the adapter is created, since onRestoreClicked reads the adapter's
        // selection.
        binding.btnRestore.setOnClickListener(this::onRestoreButtonClick);
    }

    /** Handles toolbar back navigation and menu selection. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers onBackPressed, but super is still called and its result returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Configures 3-column grid layout and spacing for photo RecyclerView. */
    public void setupRecyclerView() {
        // The same span count goes into both the layout manager and the decoration so their column
        // indexes agree.
        int column = 3;

        GridLayoutManager layoutManager = new GridLayoutManager(PhotosActivity.this, column);
        binding.gvFolder.setLayoutManager(layoutManager);

        int spacingPx = dpToPx(10);  // 10dp spacing
        // With edges included, outer columns also get a full-width margin, and rows are separated
        // by one spacing.
        binding.gvFolder.addItemDecoration(new GridSpacingItemDecoration(column, spacingPx, true));
        binding.gvFolder.setItemAnimator(new DefaultItemAnimator());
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
            // The adapter position drives the offsets, so the result depends on the item's place
            // in the data, not on its current child index.
            int position = parent.getChildAdapterPosition(view);
            // The position modulo the span count gives the column; position 7 in a 3-span grid is
            // column 1.
            int column = position % spanCount;

            if (includeEdge) {
                // With integer division and 20 px over 3 spans, the columns get 20/6, 14/13 and
                // 7/20, so each inner gap (6+14, 13+7) is 20 px.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only positions 0 to spanCount-1 form the first row and get a top offset; the
                // bottom offset on every item separates the rows.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, the outer sides are 0 and each inner gap still sums to the
                // spacing, for example 0/20, 10/10 and 20/0 for 30 px over 3 spans.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // The top offset is added only from the second row on, so the first row sits flush
                // with the top.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

}
