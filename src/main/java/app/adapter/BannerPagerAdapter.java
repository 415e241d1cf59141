/*
 * Supplies the pages of a banner pager, where each page is an ImageView that Glide fills from one
 * banner's icon url. Tapping a page hands that banner to ClickDispatcher with kind 0. The banner
 * array is read once from DataRepository.rootData when the adapter is built, so the page count is
 * fixed for the adapter's life.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soltevia.entity.Banner;
import com.soltevia.entity.RootData;

import pager.BasePagerAdapter;
import store.DataRepository;
import util.Utils;

public final class BannerPagerAdapter extends BasePagerAdapter {
    
    public final Banner[] banners;

    public BannerPagerAdapter() {
        RootData rootData = DataRepository.rootData;
        // A null rootData gives a null array, which getCount turns into zero pages.
        banners = rootData == null ? null : rootData.getBanners();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Banner banner = null;
        Banner[] items = this.banners;
        // An out-of-range position or a null array leaves banner null, so a blank ImageView with
        // no listener is returned and is not added to the container.
        if (items != null && position >= 0 && position < items.length) {
            banner = items[position];
        }

        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        if (banner != null) {
            Glide.with(container).load(banner.getIconUrl()).into(view);
            container.addView(view);
            view.setOnClickListener(
            	new ClickDispatcher(container, banner, 0)
            );
        }

        Utils.log("instantiateItem position = ", position);
        return view;
    }

    /**
     * Removes a page's view from the container once the pager discards it.
     */
    @Override
    public final void destroyItem(ViewGroup container, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        Banner[] it = this.banners;
        return it == null ? 0 : it.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity with their own view, since instantiateItem returns the
        // ImageView itself.
        return view == object;
    }
}
