package pager;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Lets a subclass remove its pages through destroyItem(ViewGroup, Object).
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    public abstract void destroyItem(ViewGroup container, Object object);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // ViewPager calls the positional form, and subclasses need only the page object.
        destroyItem(container, object);
    }
}
