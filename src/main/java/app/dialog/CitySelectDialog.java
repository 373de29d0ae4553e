/*
 * Bottom sheet that lists provinces in a RecyclerView and snaps the item nearest the list's
 * vertical center into the middle as the selection. initViews resolves the starting name from the
 * one-based selectedPosition. setupLayoutManager then waits for the first layout to measure
 * centerY and itemPadding before setupList attaches the adapter and listeners. When a user drag
 * settles, the scroll listener picks the closest of three middle items. scrollToPosition centers
 * that item and updates the adapter highlight, selectedProvince and selectedPosition. Confirm
 * reports the name and one-based position to the listener.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ObjectUtils;
import app.util.PositionUtils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.NetProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CitySelectDialog extends BaseDialog2 implements View.OnClickListener {
    public LinearLayoutManager layoutManager;
    public RecyclerView cityList;
    public CityAdapter adapter;
    /**
     * Kept apart from the base class's context field, which onStop sets to null. The layout
     * manager and adapter read this one instead.
     */
    public Context context2;
    /**
     * 控件垂直中心
     */
    public int centerY;
    public int lastPosition = 0;

    /**
     * Number of items clamped off each end in scrollToPosition. It is half the visible item count
     * rounded up, computed on first layout.
     */
    public int itemPadding = 0;

    public CitySelectListener listener;

    /**
     * Set by any touch on the list and cleared when the next idle state is handled, so only
     * settles that follow a user gesture cause a snap. The snap's own smoothScrollBy also ends in
     * idle and, without the flag, would be handled as another settle.
     */
    public boolean userScrolling = false;

    /**
     * 各条目中心到控件中心的距离
     */
    public List<PositionUtils.PositionDistance> distances = new java.util.ArrayList<>();
    public DecelerateInterpolator interpolator = new DecelerateInterpolator();

    public List<NetProvinceBean> provinces = new ArrayList<>();
    public String selectedProvince = "";
    // 外部传参除了当前数据外 还得知道他选中到底是哪个
    public int selectedPosition = 0;

    /**
     * selPos is one-based: initViews reads provinces.get(selPos - 1), so it must be between 1 and
     * provinces.size() or initViews throws.
     */
    public CitySelectDialog(Context context, List<NetProvinceBean> provinces, int selPos, CitySelectListener listener) {
        super(context, R.style.dialog_from_bottom_dim);
        this.context2 = context;
        this.provinces = provinces;
        this.selectedPosition = selPos;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_city;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initViews() {
        cityList = findViewById(R.id.rc_date);

        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        selectedProvince = provinces.get(selectedPosition - 1).provinceName;

        setupLayoutManager();
    }

    /**
     * 设置要显示的内容
     *
     */
    public final void setupList() {
        // Called once from the first global layout, after centerY and itemPadding are known. The
        // adapter's selectedIndex is taken from selectedPosition at this moment.
        adapter = new CityAdapter();
        cityList.setAdapter(adapter);

        // scroll listener
        cityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // only when idle (scrolling stop)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition = lm.findFirstVisibleItemPosition();
                    int lastPosition = lm.findLastVisibleItemPosition();


                    if (userScrolling) {
                        // user scrolling finished, ensure item
                        userScrolling = false;
                        // Index halfway through the visible range. For example, first 3 and last 8
                        // gives 3 + 5 / 2 = 5, so items 4, 5 and 6 are measured against centerY
                        // below.
                        int middle = firstPosition + (lastPosition - firstPosition) / 2;
                        distances.clear();

                        // At the top there is no item above to measure, so position 0 goes
                        // straight to scrollToPosition, which clamps it up to itemPadding.
                        if (middle == 0) {
                            middle = 0;
                        } else {
                            for (int i = middle - 1; i < middle + 2; i++) {
                                View v = recyclerView.getLayoutManager().findViewByPosition(i);
                                // center of item
                                int position = v.getTop() + (v.getHeight() / 2);
                                distances.add(new PositionUtils.PositionDistance(i, Math.abs(centerY - position)));
                            }
                            // Uses the position of the entry that PositionUtils.findClosest
                            // returns from the three measured distances.
                            middle = PositionUtils.findClosest(distances).position;
                        }
                        scrollToPosition(middle);
                    }
                }
            }
        });

        cityList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the RecyclerView so dragging still works;
                // this only marks the gesture as the user's.
                userScrolling = true;
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Cancel dismisses without a callback, and confirm passes the current one-based selection.
        // Clicks from any other view return before dismiss.
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                listener.onCitySelected(selectedProvince, this.selectedPosition);
                break;
            default:
                return;
        }
        dismiss();
    }

    public final void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(context2);
        cityList.setLayoutManager(layoutManager);

        cityList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removed on the first call so setupList runs once; otherwise each later
                    // layout pass would attach another adapter and scroll listener.
                    cityList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // center of recyclerview
                centerY = cityList.getHeight() / 2;
                // visible item count
                int center = cityList.getHeight() / ObjectUtils.dp2px(context2, 45.0F);
                // If 45 dp maps to 135 px, a 450 px list gives 450 / 135 = 3 visible items and (3
                // + 1) / 2 = 2 padding items.
                itemPadding = (center + 1) / 2;
                setupList();
            }
        });
        // 延迟滚动到当前选中项
        cityList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs about 100 ms after setup, separately from the layout listener, and brings
                // the item at index selectedPosition into view.
                cityList.smoothScrollToPosition(selectedPosition);
            }
        }, 100);
    }

    /**
     * Clamps pos into [itemPadding, itemCount - itemPadding - 1]; for example, 34 items with
     * padding 2 allow 2 to 31. It reads the adapter, so it is only valid after setupList.
     */
    public final void scrollToPosition(int pos) {
        if (pos < itemPadding) {
            pos = itemPadding;
        }
        if (pos >= adapter.getItemCount() - itemPadding - 1) {
            pos = adapter.getItemCount() - itemPadding - 1;
        }
        // get view by position
        View v = ((LinearLayoutManager) cityList.getLayoutManager()).findViewByPosition(pos);
        // An item that is not currently laid out has no view, and the selection is then left
        // unchanged.
        if (v == null) {
            return;
        }
        // center of item
        int position = (v.getHeight() / 2) + (v.getTop() - centerY);

        // scroll to correct value
        cityList.smoothScrollBy(0, position, interpolator);

        this.adapter.updateSelection(pos);
        this.selectedProvince = provinces.get(pos).provinceName;
        // Stored one-based to match the value taken by the constructor and sent out through
        // onCitySelected.
        this.selectedPosition = pos + 1;
    }

    public interface CitySelectListener {
        /**
         * @param name
         * @param position //用于下次弹出时定位到此处
         */
        void onCitySelected(String name, int position);
    }


    /**
     * 自定义adapter
     */

    public class CityAdapter extends RecyclerView.Adapter {
        /**
         * Zero-based, derived from the one-based selectedPosition when the adapter is created.
         */
        public int selectedIndex = selectedPosition - 1;

        public CityAdapter() {
        }

        public void updateSelection(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            // Rebinds every row so that both the old and the new highlighted rows change color.
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return provinces.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(context2).inflate(R.layout.item_select_city, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CityViewHolder h = (CityViewHolder) holder;
            if (selectedIndex == position) {
                h.label.setTextColor(Color.parseColor("#333333"));
            } else {
                h.label.setTextColor(Color.parseColor("#999999"));
            }
            h.label.setText(provinces.get(position).provinceName);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row centers it through the same clamped path that a drag uses.
                    scrollToPosition(position);
                }
            });
        }

        /**
         * 自定义viewholder
         */

        public class CityViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public CityViewHolder(@NonNull View view) {
                super(view);
                this.label = view.findViewById(R.id.tv_time);
            }
        }
    }
}
