package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for the unserved MagicIndicator library (net.lucode.hackware.magicindicator):
 * what a MagicIndicator shows and tells of the pager's moves.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
