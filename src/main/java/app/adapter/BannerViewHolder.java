package app.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row 0 of the main list: the banner pager, which steps to its next page by itself.
 */
public final class BannerViewHolder extends BaseViewHolder implements Runnable {
    public final ViewPager bannerView;

    public BannerViewHolder(View view) {
        super(view);
        this.bannerView = (ViewPager) view;
        bannerView.setAdapter(new BannerPagerAdapter());
        resumeBanner();
    }

    // (Re)schedules the next step; MainActivity.onPause removes it.
    public final void resumeBanner() {
        // Removing first keeps one pending step at most, so a second resume never doubles the
        // pace.
        bannerView.removeCallbacks(this);
        bannerView.postDelayed(this, 3000);
    }

    @Override
    public final void run() {
        int count = bannerView.getAdapter().getCount();
        if (count > 0) {
            // With 3 pages, page 2 wraps to 0; with no pages nothing steps, but the loop keeps
            // going.
            bannerView.setCurrentItem((bannerView.getCurrentItem() + 1) % count);
        }
        resumeBanner();
    }
}
