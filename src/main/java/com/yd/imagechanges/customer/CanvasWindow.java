/*
 * Shows sixteen image engine views as four groups of four inside nested LinearLayouts, and decides
 * which are shown, which one is selected, and how touch gestures change them. Visibility comes
 * from two arrays set by callers: largeWindowVisible picks which groups appear, and
 * smallWindowModes picks one, two or four images inside each group. updateVisibility turns those
 * into per-image and per-container visibility. currentIndex is the 1-based selected image, and
 * (currentIndex - 1) / 4 gives its group, which every group-wide operation uses. onTouchEvent
 * snapshots matrices when a finger goes down and tracks pinch scale; when the last finger lifts it
 * selects a tapped image, adjusts window width and level, translates, or scales, on one image or
 * on the whole visible group when sequenceLock is set. initViews, called directly or through
 * selectFirstWindow, must run before any other method, because they all index the lists it fills.
 */
package com.yd.imagechanges.customer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yd.imagechanges.IdRes;
import com.yd.imagechanges.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：图像后处理自定义View
 */
public class CanvasWindow extends LinearLayout {

    // 分窗布局
    private LinearLayout group1To8, group9To16, group1To4, group5To8, group9To12, group13To16, group1To2, group3To4, group5To6, group7To8,
            group9To10, group11To12, group13To14, group15To16;
    // 图像控件引用
    private ImageEngineView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, imageView15, imageView16;

    // 图像资源地址：
    private String url = "http://storage.example/dicom/sample_image.dat01";
    // 视图集合：
    private List<ImageEngineView> imageViews = new ArrayList<ImageEngineView>();
    /**
     * Filled by initViews in position order. The large list has 2 containers (images 1-8 and
     * 9-16), the medium list has 4 containers of four images each, and the small list has 8
     * containers of two. The image at 0-based index i sits in small i / 2, medium i / 4 and large
     * i / 8, which is the mapping updateVisibility relies on, so the add calls must keep this
     * order.
     */
    private List<LinearLayout> largeLayouts = new ArrayList<LinearLayout>(), mediumLayouts = new ArrayList<LinearLayout>(),
            smallLayouts = new ArrayList<LinearLayout>();
    // 当前选中的图像框框，当CurrentIndex为1时，选中第一个图像框框，为2时 选中第二个图像框框，以此类推。
    private int currentIndex = 1;

    // 是否可以拖拽
    private boolean canDrag = false;
    // 窗宽窗位调节
    private boolean scrollAdjustWindow = true;

    // 四个大Layout中小图片的显示方式
    //1.表示只显示一个小图片
    //2.表示横向显示两个小图片
    //3.表示竖向显示两个小图片
    //4.表示四个图片都显示
    private int[] smallWindowModes = {1, 1, 1, 1};
    // 当前四个大Layout是否可见
    private boolean[] largeWindowVisible = {false, false, false, false};
    // 16个图像引擎控件的显示状态
    private int[] imageVisible = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    // 16个图像引擎控件的标志状态
    private boolean[] imageFlags = {false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
    // 两个最大的Layout可见或不可见状态
    private boolean[] largeLayoutVisible = {false, false};
    // 四个较小的Layout可见或不可见状态
    private boolean[] mediumLayoutVisible = {false, false, false, false};
    // 8个最小的Layout可见或不可见状态
    private boolean[] smallLayoutVisible = {false, false, false, false, false, false, false, false};

    // 缩放属性：
    private int touchMode = 0;
    /**
     * touchMode is 0 when no gesture is active or after a second finger has lifted,
     * MODE_TRANSLATION after the first finger goes down, and MODE_ZOOM while two fingers are down.
     * ACTION_UP chooses its branch from this value.
     */
    private static final int MODE_TRANSLATION = 1;
    private static final int MODE_ZOOM = 2;
    /**
     * Set only on ACTION_DOWN, so the deltas computed on move and up are the total displacement of
     * the primary pointer since the gesture began, not since the previous event.
     */
    private PointF lastTouchPoint = new PointF();
    /**
     * Finger spacing measured when the second pointer went down. zoomScale is the latest spacing
     * divided by it: fingers going from 200 px apart to 300 px give 1.5.
     */
    private float zoomStartDistance;
    private float zoomScale;
    /**
     * Working transforms, one per image by 0-based index, handed to setMatrix. savedMatrices holds
     * the snapshot taken when a gesture starts, so each move restarts from it instead of
     * compounding. restoreImage replaces both with fresh identity matrices.
     */
    private Matrix[] imageMatrices = {new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(),
            new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix()};
    private Matrix[] savedMatrices = {new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(),
            new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix(), new Matrix()};

    /**
     * When true, gestures act on every visible image in the selected image's group rather than on
     * the selected image alone.
     */
    private boolean sequenceLock = false;

    /**
     * None of the constructors inflate the layout, so the view and container fields stay null and
     * the lists stay empty until initViews or selectFirstWindow runs.
     */
    public CanvasWindow(Context context) {
        super(context);
    }

    public CanvasWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    // 计算屏幕上第一个点与第二个点的距离：
    private float pointerDistance(MotionEvent event) {
        // Reads pointer index 1, so at least two pointers must be down. The result is the
        // Euclidean distance: pointers at (0,0) and (30,40) give the square root of 900 + 1600,
        // which is 50.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);

        return (float) Math.pow(x * x + y * y, 0.5);
    }

    /**
     * 初始化视图，并只显示第一个大分窗
     */
    public void selectFirstWindow() {
        // 初始化视图对象
        initViews();
        // 显示第一个四视窗布局：
        largeWindowVisible[0] = true;
        // Only group 0 is shown here, whatever group is selected.
        largeWindowVisible[1] = false;
        largeWindowVisible[2] = false;
        largeWindowVisible[3] = false;
        // With currentIndex still at its initial value of 1, (1 - 1) / 4 is 0, so group 0 is set
        // to a single image. If currentIndex was changed earlier, it is that other group's mode
        // that gets reset instead.
        smallWindowModes[(currentIndex - 1) / 4] = 1;
        // 更新视图显示
        updateVisibility();
    }

    public void restoreImage(int index) {
        // Unlike most public methods, which derive an index from the 1-based currentIndex, this
        // one takes a 0-based list index. refresh runs only for a visible image, but both matrices
        // below are replaced either way, so a hidden image also loses its pan and zoom.
        if (imageVisible[index] == 1) {
            imageViews.get(index).refresh();
            Log.i("还原----》", "要还原的图像为--》" + index);
        }
        // 重置矩阵：
        imageMatrices[index] = new Matrix();
        savedMatrices[index] = new Matrix();
    }

    /**
     * Description:窗宽窗位调节---调节当前图像的窗宽窗位
     *
     * @param ww
     * @param wl
     */
    public void applyCurrentWindow(int ww, int wl) {
        // Touches only the selected image. currentIndex - 1 turns the 1-based selection into a
        // list position, so currentIndex 5 adjusts imageViews.get(4).
        imageViews.get(currentIndex - 1).setWindow(ww, wl);
    }

    /**
     * description:加载图片
     *
     * @param index
     * @param ww
     * @param wl
     * @param iRow
     * @param iCol
     * @param cSpace
     * @param url
     * @param currentSize
     * @param size
     * @param iqNum
     * @param thickness
     * @param pName
     * @param sex
     * @param age
     * @param year
     * @param mode
     */
    public void loadImageData(int index, int ww, int wl, int iRow,
                              int iCol, float cSpace, String url, int currentSize, int size
            , String iqNum, String thickness, String pName, String sex, String age,
                              String year, String mode) {
        Log.i("info--->", "给指定的某一个控件加载指定的数据" + index);
        // index is 1-based here. All the parameter setters and the corner text run before
        // loadImages, so the engine has rows, columns, spacing and window values in place when
        // loading starts. A null url skips only the load, and the other values are still applied.
        imageViews.get(index - 1).setWw(ww);
        imageViews.get(index - 1).setWl(wl);
        imageViews.get(index - 1).setiRow(iRow);
        imageViews.get(index - 1).setiCol(iCol);
        imageViews.get(index - 1).setcSpace(cSpace);
        imageViews.get(index - 1).setCornerMessage(currentSize, size, iqNum, thickness, pName, sex, age, year, mode);
        if (url != null) {
            imageViews.get(index - 1).loadImages(url);
        }
    }

    public void logIntArray(int[] intArr, String msg) {
        // Values are joined with no separator: {1,0,1,0} logs "1010". This reads cleanly only
        // because the logged visibility and mode values are single digits.
        StringBuffer stringBuffer = new StringBuffer();
        for (int index = 0; index < intArr.length; index++) {
            stringBuffer.append(intArr[index]);
        }
        Log.i(msg + "-->", stringBuffer.toString());
    }

    public void logBooleanArray(boolean[] booleanArr, String msg) {
        // Every value, including the last, is followed by a comma: {true,false} logs
        // "true,false,".
        StringBuffer stringBuffer = new StringBuffer();
        for (int index = 0; index < booleanArr.length; index++) {
            stringBuffer.append(booleanArr[index]);
            stringBuffer.append(",");
        }
        Log.i(msg + "-->", stringBuffer.toString());
    }

    // 初始化视图：
    public void initViews() {
        // Passing this as root attaches the inflated children to this CanvasWindow, and the
        // lookups run on the returned view. The lists are appended to rather than cleared, so list
        // positions 0-15 match images 1-16 only after the first call.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.canvaswindow_layout, this);
        group1To8 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_1_8);
        group9To16 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_9_16);
        group1To4 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_1_4);
        group5To8 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_5_8);
        group9To12 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_9_12);
        group13To16 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_13_16);
        group1To2 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_1_2);
        group3To4 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_3_4);
        group5To6 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_5_6);
        group7To8 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_7_8);
        group9To10 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_9_10);
        group11To12 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_11_12);
        group13To14 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_13_14);
        group15To16 = (LinearLayout) view.findViewById(IdRes.canvasWindowlinearlayoutd_15_16);
        // 获取图像列表：
        imageView1 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_1);
        imageView2 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_2);
        imageView3 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_3);
        imageView4 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_4);
        imageView5 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_5);
        imageView6 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_6);
        imageView7 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_7);
        imageView8 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_8);
        imageView9 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_9);
        imageView10 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_10);
        imageView11 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_11);
        imageView12 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_12);
        imageView13 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_13);
        imageView14 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_14);
        imageView15 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_15);
        imageView16 = (ImageEngineView) view.findViewById(IdRes.canvasWindowImageEngineView_16);

        // 组成ImageView的集合
        imageViews.add(imageView1);
        // List order defines the 0-based index used throughout: imageViews.get(k) is image k + 1,
        // which is why currentIndex - 1 indexes it.
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);
        imageViews.add(imageView5);
        imageViews.add(imageView6);
        imageViews.add(imageView7);
        imageViews.add(imageView8);
        imageViews.add(imageView9);
        imageViews.add(imageView10);
        imageViews.add(imageView11);
        imageViews.add(imageView12);
        imageViews.add(imageView13);
        imageViews.add(imageView14);
        imageViews.add(imageView15);
        imageViews.add(imageView16);

        // 组成较大的LinearLayout集合,包含<=8个图
        largeLayouts.add(group1To8);
        // Position 0 holds images 1-8 and position 1 holds images 9-16, matching the i / 8 lookup
        // in updateVisibility.
        largeLayouts.add(group9To16);
        // 组成中等LinearLayout集合，包含<=4个图
        mediumLayouts.add(group1To4);
        mediumLayouts.add(group5To8);
        mediumLayouts.add(group9To12);
        mediumLayouts.add(group13To16);
        // 组成最小的LinearLayout集合，包含<=2个图
        smallLayouts.add(group1To2);
        smallLayouts.add(group3To4);
        smallLayouts.add(group5To6);
        smallLayouts.add(group7To8);
        smallLayouts.add(group9To10);
        smallLayouts.add(group11To12);
        smallLayouts.add(group13To14);
        smallLayouts.add(group15To16);
    }

    // 还原当前大边框中的图像：
    public void restoreGroupImages(int i) {
        // The argument uses the same 1-4 numbering as smallWindowModes and refreshes exactly the
        // images that mode shows in the selected group, starting from base = ((currentIndex - 1) /
        // 4) * 4. For currentIndex 6 the base is 4, so mode 3 refreshes indices 6 and 4. Other
        // values refresh nothing. Matrices are left as they are, unlike in restoreGroup.
        switch (i) {
            case 1:
                imageViews.get(((currentIndex - 1) / 4) * 4 + 0).refresh();
                break;
            case 2:
                imageViews.get(((currentIndex - 1) / 4) * 4 + 1).refresh();
                imageViews.get(((currentIndex - 1) / 4) * 4 + 0).refresh();
                break;
            case 3:
                imageViews.get(((currentIndex - 1) / 4) * 4 + 2).refresh();
                imageViews.get(((currentIndex - 1) / 4) * 4 + 0).refresh();
                break;
            case 4:
                imageViews.get(((currentIndex - 1) / 4) * 4 + 3).refresh();
                imageViews.get(((currentIndex - 1) / 4) * 4 + 2).refresh();
                imageViews.get(((currentIndex - 1) / 4) * 4 + 1).refresh();
                imageViews.get(((currentIndex - 1) / 4) * 4 + 0).refresh();
                break;
        }
    }

    /**
     * Description:窗宽窗位调节---调节当前边框下的所有图像的窗宽窗位
     *
     * @param ww
     * @param wl
     */
    public void applyWwWlToGroup(int ww, int wl) {
        // The loop covers the four indices of the selected image's group: currentIndex 10 gives (9
        // / 4) * 4 = 8, so indices 8 to 11. Only images marked visible get setWindow, so hidden
        // ones keep their previous settings.
        for (int index = ((currentIndex - 1) / 4) * 4; index < (((currentIndex - 1) / 4) * 4 + 4); index++) {
            if (imageVisible[index] == 1) {
                imageViews.get(index).setWindow(ww, wl);
            }
        }
    }

    // 还原当前选中的图像
    public void resetCurrentImage() {
        // Converts the 1-based selection into the 0-based index that restoreImage expects.
        restoreImage(this.currentIndex - 1);
        // 重置矩阵：
        imageMatrices[this.currentIndex - 1] = new Matrix();
        savedMatrices[this.currentIndex - 1] = new Matrix();
    }

    // 设置大边框的显示模式---1-1个，2-横向2个，3-竖向2个，4-4个
    public void setLayoutMode(int layoutMode) {
        // The selected group g = (currentIndex - 1) / 4 + 1 anchors the choice. Mode 1 shows only
        // g. Mode 2 shows g with its partner in the same eight-image container (1 with 2, 3 with
        // 4). Mode 3 pairs group 1 with 3 and group 2 with 4. Mode 4 shows all four. For example,
        // currentIndex 11 gives g = 3: mode 2 shows groups 3 and 4, and mode 3 shows groups 1 and
        // 3. Any other value leaves largeWindowVisible as it was.
        switch (layoutMode) {
            case 1:
                switch (((currentIndex - 1) / 4) + 1) {
                    case 1:
                        largeWindowVisible[0] = true;
                        largeWindowVisible[1] = false;
                        largeWindowVisible[2] = false;
                        largeWindowVisible[3] = false;
                        break;
                    case 2:
                        largeWindowVisible[0] = false;
                        largeWindowVisible[1] = true;
                        largeWindowVisible[2] = false;
                        largeWindowVisible[3] = false;
                        break;
                    case 3:
                        largeWindowVisible[0] = false;
                        largeWindowVisible[1] = false;
                        largeWindowVisible[2] = true;
                        largeWindowVisible[3] = false;
                        break;
                    case 4:
                        largeWindowVisible[0] = false;
                        largeWindowVisible[1] = false;
                        largeWindowVisible[2] = false;
                        largeWindowVisible[3] = true;
                        break;
                }
                break;
            case 2:
                switch (((currentIndex - 1) / 4) + 1) {
                    case 1:
                        largeWindowVisible[0] = true;
                        largeWindowVisible[1] = true;
                        largeWindowVisible[2] = false;
                        largeWindowVisible[3] = false;
                        break;
                    case 2:
                        largeWindowVisible[0] = true;
                        largeWindowVisible[1] = true;
                        largeWindowVisible[2] = false;
                        largeWindowVisible[3] = false;
                        break;
                    case 3:
                        largeWindowVisible[0] = false;
                        largeWindowVisible[1] = false;
                        largeWindowVisible[2] = true;
                        largeWindowVisible[3] = true;
                        break;
                    case 4:
                        largeWindowVisible[0] = false;
                        largeWindowVisible[1] = false;
                        largeWindowVisible[2] = true;
                        largeWindowVisible[3] = true;
                        break;
                }
                break;
            case 3:
                switch (((currentIndex - 1) / 4) + 1) {
                    case 1:
                        largeWindowVisible[0] = true;
                        largeWindowVisible[2] = true;
                        largeWindowVisible[1] = false;
                        largeWindowVisible[3] = false;
                        break;
                    case 2:
                        largeWindowVisible[0] = false;
                        largeWindowVisible[2] = false;
                        largeWindowVisible[1] = true;
                        largeWindowVisible[3] = true;
                        break;
                    case 3:
                        largeWindowVisible[0] = true;
                        largeWindowVisible[2] = true;
                        largeWindowVisible[1] = false;
                        largeWindowVisible[3] = false;
                        break;
                    case 4:
                        largeWindowVisible[0] = false;
                        largeWindowVisible[2] = false;
                        largeWindowVisible[1] = true;
                        largeWindowVisible[3] = true;
                        break;
                }
                break;
            case 4:
                largeWindowVisible[0] = true;
                largeWindowVisible[1] = true;
                largeWindowVisible[2] = true;
                largeWindowVisible[3] = true;
                break;
        }

        logBooleanArray(largeWindowVisible, "大边框是否可见");
        // smallWindowModes is not touched, so each group keeps its earlier inner arrangement when
        // updateVisibility recomputes what is shown.
        updateVisibility();
    }

    /**
     * Description:窗宽窗位调节---调节当前边框下的所有图像的窗宽窗位
     *
     * @param ww
     * @param wl
     */
    public void applyWwAndWlToGroup(int ww, int wl) {
        // Covers the same group range as applyWwWlToGroup but calls setWwAndWl, the method the
        // touch handler feeds with drag deltas.
        for (int index = ((currentIndex - 1) / 4) * 4; index < (((currentIndex - 1) / 4) * 4 + 4); index++) {
            if (imageVisible[index] == 1) {
                imageViews.get(index).setWwAndWl(ww, wl);
            }
        }
    }

    public void restoreGroup() {
        // Each visible image in the group goes through restoreImage with its 0-based index, which
        // refreshes it and resets both matrices. Hidden images in the group are skipped entirely
        // and keep their matrices.
        for (int index = ((currentIndex - 1) / 4) * 4; index < (((currentIndex - 1) / 4) * 4 + 4); index++) {
            if (imageVisible[index] == 1) {
                restoreImage(index);
            }
        }
    }

    // smallWindow： 1-1个，2-横向2个，3-竖向2个，4-4个
    public void setSmallWindowMode(int smallWindowMode) {
        // Only values 1-4 change the selected group's mode. Any other value leaves the mode
        // unchanged, but the log and updateVisibility below still run.
        switch (smallWindowMode) {
            case 1:
                smallWindowModes[(currentIndex - 1) / 4] = 1;
                break;
            case 2:
                smallWindowModes[(currentIndex - 1) / 4] = 2;
                break;
            case 3:
                smallWindowModes[(currentIndex - 1) / 4] = 3;
                break;
            case 4:
                smallWindowModes[(currentIndex - 1) / 4] = 4;
                break;
        }
        // The log tag starts with the 0-based group index, so currentIndex 7 with button 4 logs
        // under "1点击的按钮-》4…".
        logIntArray(smallWindowModes, (currentIndex - 1) / 4 + "点击的按钮-》" + smallWindowMode + "小边框可见情况");
        // 更新视图显示
        updateVisibility();
    }

    // 显示详细信息
    public void logStates() {
        // The loop bound of 16 assumes initViews has filled imageViews exactly once.
        for (int i = 0; i < 16; i++) {
            imageViews.get(i).logImageSize(i);
        }

        logIntArray(smallWindowModes, "每一个小分窗的状态");
        logBooleanArray(largeWindowVisible, "每个大分窗的状态");
        logIntArray(imageVisible, "每个小图像引擎的显示状态");
        logBooleanArray(largeLayoutVisible, "大linearlayout口的显示状态");
        logBooleanArray(mediumLayoutVisible, "中等linearlayout的显示状态");
        logBooleanArray(smallLayoutVisible, "小等linearlayout的显示状态");
    }

    public void showAllViews() {
        // updateVisibility only ever sets GONE, so it calls this first to bring back anything
        // hidden by the previous arrangement. Without this step, a view hidden once would never
        // reappear.
        group1To8.setVisibility(VISIBLE);
        group9To16.setVisibility(VISIBLE);
        group1To4.setVisibility(VISIBLE);
        group5To8.setVisibility(VISIBLE);
        group9To12.setVisibility(VISIBLE);
        group13To16.setVisibility(VISIBLE);
        group1To2.setVisibility(VISIBLE);
        group3To4.setVisibility(VISIBLE);
        group5To6.setVisibility(VISIBLE);
        group7To8.setVisibility(VISIBLE);
        group9To10.setVisibility(VISIBLE);
        group11To12.setVisibility(VISIBLE);
        group13To14.setVisibility(VISIBLE);
        group15To16.setVisibility(VISIBLE);
        imageView1.setVisibility(VISIBLE);
        imageView2.setVisibility(VISIBLE);
        imageView3.setVisibility(VISIBLE);
        imageView4.setVisibility(VISIBLE);
        imageView5.setVisibility(VISIBLE);
        imageView6.setVisibility(VISIBLE);
        imageView7.setVisibility(VISIBLE);
        imageView8.setVisibility(VISIBLE);
        imageView9.setVisibility(VISIBLE);
        imageView10.setVisibility(VISIBLE);
        imageView11.setVisibility(VISIBLE);
        imageView12.setVisibility(VISIBLE);
        imageView13.setVisibility(VISIBLE);
        imageView14.setVisibility(VISIBLE);
        imageView15.setVisibility(VISIBLE);
        imageView16.setVisibility(VISIBLE);
    }

    // 根据边框状态确定图像、Layout可见性
    public void updateVisibility() {
        // 先所有图像可见
        showAllViews();

        // 初始化图像状态
        for (int i = 0; i < 16; i++) {
            // Cleared so no value from the previous arrangement survives, even though every
            // group's four entries are rewritten below.
            imageVisible[i] = 0;
        }
        // 图像可见性计算
        for (int i = 0; i < largeWindowVisible.length; i++) {
            // Example: largeWindowVisible {false,true,false,false} with smallWindowModes[1] = 3
            // marks indices 4 and 6 as visible and leaves every other entry at 0. An unknown mode
            // value leaves the whole group at 0.
            if (largeWindowVisible[i]) {
                switch (smallWindowModes[i]) {
                    case 1:
                        imageVisible[i * 4 + 0] = 1;
                        imageVisible[i * 4 + 1] = 0;
                        imageVisible[i * 4 + 2] = 0;
                        imageVisible[i * 4 + 3] = 0;
                        break;
                    case 2:
                        imageVisible[i * 4 + 0] = 1;
                        imageVisible[i * 4 + 1] = 1;
                        imageVisible[i * 4 + 2] = 0;
                        imageVisible[i * 4 + 3] = 0;
                        break;
                    case 3:
                        imageVisible[i * 4 + 0] = 1;
                        imageVisible[i * 4 + 1] = 0;
                        imageVisible[i * 4 + 2] = 1;
                        imageVisible[i * 4 + 3] = 0;
                        break;
                    case 4:
                        imageVisible[i * 4 + 0] = 1;
                        imageVisible[i * 4 + 1] = 1;
                        imageVisible[i * 4 + 2] = 1;
                        imageVisible[i * 4 + 3] = 1;
                        break;
                }
            } else {
                imageVisible[i * 4 + 0] = 0;
                imageVisible[i * 4 + 1] = 0;
                imageVisible[i * 4 + 2] = 0;
                imageVisible[i * 4 + 3] = 0;
            }
        }

        // 初始化linearlayout显示状态
        for (int i = 0; i < smallLayoutVisible.length; i++) {
            // All container flags start false so they can be rebuilt purely from the image flags.
            smallLayoutVisible[i] = false;
        }
        for (int i = 0; i < mediumLayoutVisible.length; i++) {
            mediumLayoutVisible[i] = false;
        }
        for (int i = 0; i < largeLayoutVisible.length; i++) {
            largeLayoutVisible[i] = false;
        }
        // linearlayout显示计算
        for (int i = 0; i < imageVisible.length; i++) {
            // 如果一个图像可见，那么包含它的8个、4个、2个图的linearlayout也可见:
            if (imageVisible[i] == 1) {
                // Each visible image turns on its three ancestors. With only indices 4 and 6
                // visible, small containers 2 and 3, medium 1 and large 0 become true, and
                // everything else stays false.
                smallLayoutVisible[i / 2] = true;
                mediumLayoutVisible[i / 4] = true;
                largeLayoutVisible[i / 8] = true;
            }
        }

        // 根据标志设置显示隐藏
        for (int i = 0; i < largeLayoutVisible.length; i++) {
            // Only hides containers. The visible ones stay VISIBLE because showAllViews ran at the
            // start of this method.
            if (!largeLayoutVisible[i]) {
                largeLayouts.get(i).setVisibility(GONE);
            }
        }
        for (int i = 0; i < mediumLayoutVisible.length; i++) {
            if (!mediumLayoutVisible[i]) {
                mediumLayouts.get(i).setVisibility(GONE);
            }
        }
        for (int i = 0; i < smallLayoutVisible.length; i++) {
            if (!smallLayoutVisible[i]) {
                smallLayouts.get(i).setVisibility(GONE);
            }
        }
        for (int i = 0; i < imageVisible.length; i++) {
            // No call is needed for visible images, since showAllViews has already made them
            // VISIBLE.
            if (imageVisible[i] == 1) {

            }
            // 不可见的直接置Gone，
            else {
                imageViews.get(i).setVisibility(GONE);
            }
        }
        // 输出每个图像的宽高
        for (int i = 0; i < imageVisible.length; i++) {
            // getWidth and getHeight report the last completed layout pass, and visibility changes
            // take effect on the next pass, so these numbers describe the arrangement before this
            // update.
            Log.i("showview第" + i + "个小图片-->", "宽度：" + imageViews.get(i).getWidth() + "高度：" + imageViews.get(i).getHeight());
        }
        logIntArray(imageVisible, "每个图片的显示情况");
        logBooleanArray(smallLayoutVisible, "每个小分窗的显示情况");
        logBooleanArray(mediumLayoutVisible, "每个中分窗的显示情况");
        logBooleanArray(largeLayoutVisible, "每个大分窗的显示情况");
    }

    public int getIndex() {
        // Returns the 1-based selection, the same numbering that setFrame and loadImageData take.
        return currentIndex;
    }

    public void rotateCurrentImage() {
        // Rotates only the selected image, through its 0-based list position.
        imageViews.get(this.currentIndex - 1).rotate90();
    }

    public void rotateGroupImages() {
        // Same group range as the other group operations. Hidden images are not rotated, so they
        // can fall out of step with the visible ones.
        for (int i = ((currentIndex - 1) / 4) * 4; i < (((currentIndex - 1) / 4) * 4 + 4); i++) {
            if (imageVisible[i] == 1) {
                imageViews.get(i).rotate90();
            }
        }
    }

    public void toggleCurrentPseudoColor() {
        // Each call flips the selected image's pseudo-color state, so two calls in a row return it
        // to where it was.
        imageViews.get(this.currentIndex - 1).togglePseudoColor();
    }

    public void toggleGroupPseudoColor() {
        for (int i = ((currentIndex - 1) / 4) * 4; i < (((currentIndex - 1) / 4) * 4 + 4); i++) {
            // Flips each visible image in the group separately, so images that started in
            // different states stay different.
            if (imageVisible[i] == 1) {
                imageViews.get(i).togglePseudoColor();
            }
        }
    }

    // 反色当前图像
    public void toggleCurrentInvert() {
        // Flips only the selected image's inversion.
        imageViews.get(this.currentIndex - 1).toggleInvert();
    }

    // 反色当前分组下的图像
    public void toggleGroupInvert() {
        // Inverts each visible image in the selected group. Hidden ones are skipped.
        for (int i = ((currentIndex - 1) / 4) * 4; i < (((currentIndex - 1) / 4) * 4 + 4); i++) {
            if (imageVisible[i] == 1) {
                imageViews.get(i).toggleInvert();
            }
        }
    }

    // 切换能否拖动
    public void toggleCanDrag() {
        // Read in ACTION_UP: when true, a one-finger drag translates the image; when false, it may
        // adjust window width and level instead.
        canDrag = !canDrag;
    }

    // 窗宽窗位调整
    public void toggleScrollAdjust() {
        // Read together with canDrag in ACTION_UP: the window and level branch runs only while
        // this is true and dragging is off.
        scrollAdjustWindow = !scrollAdjustWindow;
    }

    /**
     * Description:响应触摸事件，单击选中边框，移动改变图像大小
     *
     * @param event 触摸事件
     * @return 单击选中时返回false，其余返回true
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer-index bits, so the pointer down and up cases match
        // whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.i("触摸方法---》", "MotionEvent.ACTION_DOWN");
                // Every gesture starts in translation mode. Only a second finger changes it.
                touchMode = MODE_TRANSLATION;
                if (sequenceLock) {
                    // Copies each visible group image's current matrix into both the snapshot and
                    // the working matrix. Later translation and scaling then start from what is on
                    // screen, not from an older transform.
                    for (int index = ((currentIndex - 1) / 4) * 4; index < (((currentIndex - 1) / 4) * 4 + 4); index++) {
                        if (imageVisible[index] == 1) {
                            savedMatrices[index].set(imageViews.get(index).getMatrix());
                            imageMatrices[index].set(savedMatrices[index]);
                        }
                    }
                } else {
                    // 拖动缩放的图像--->记录下初始的矩阵：(复位)
                    savedMatrices[currentIndex - 1].set(imageViews.get(currentIndex - 1).getMatrix());
                    // 将初始的矩阵赋值给我们要操作到的矩阵。
                    imageMatrices[currentIndex - 1].set(savedMatrices[currentIndex - 1]);
                }
                // Reference point for the total displacement computed on ACTION_UP. It is not
                // updated on moves.
                lastTouchPoint.set(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                Log.i("触摸方法---》", "MotionEvent.ACTION_POINTER_DOWN");
                touchMode = MODE_ZOOM;
                // Spacing between the two fingers at the moment the second touches down; move
                // events divide by it.
                zoomStartDistance = pointerDistance(event);
                // Until a move measures the fingers, this gesture's scale is 1.
                zoomScale = 1;

                // Spacing of 10 px or less counts as too small to measure, so the snapshots are
                // not refreshed then. zoomScale stays 1 unless a later move measures more than 10
                // px.
                if (zoomStartDistance > 10) {
                    if (sequenceLock) {
                        for (int index = ((currentIndex - 1) / 4) * 4; index < (((currentIndex - 1) / 4) * 4 + 4); index++) {
                            if (imageVisible[index] == 1) {
                                savedMatrices[index].set(imageViews.get(index).getMatrix());
                            }
                        }
                    } else {
                        savedMatrices[currentIndex - 1].set(imageViews.get(currentIndex - 1).getMatrix());
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                Log.i("触摸方法---》", "MotionEvent.ACTION_POINTER_UP");
                // Going back to 0 when a finger lifts marks a finished pinch. ACTION_UP then runs
                // only the scaling block, skipping the window and level and translation branches,
                // which both need a non-zero mode.
                touchMode = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                Log.i("触摸方法---》", "MotionEvent.ACTION_MOVE");
                float dx = event.getX() - lastTouchPoint.x;
                float dy = event.getY() - lastTouchPoint.y;

                // Move events only record the scale and reset the working matrices. Nothing is
                // drawn until the final ACTION_UP applies zoomScale.
                if (touchMode == MODE_ZOOM) { // 缩放
                    Log.i("触摸方法---》", "MODE_ZOOM");
                    float currentDistance = pointerDistance(event);
                    if (currentDistance > 10) {
                        // Scale is relative to the spacing at gesture start, not the previous
                        // move: 200 px at start and 300 px now give 1.5, and going back to 200 px
                        // gives 1 again.
                        zoomScale = currentDistance / zoomStartDistance;
                        if (sequenceLock) {
                            for (int index = ((currentIndex - 1) / 4) * 4; index < (((currentIndex - 1) / 4) * 4 + 4); index++) {
                                if (imageVisible[index] == 1) {
                                    // Resetting from the snapshot on every move keeps the working
                                    // matrix equal to the gesture-start transform, so the single
                                    // postScale on ACTION_UP does not stack on changes from
                                    // earlier moves.
                                    imageMatrices[index].set(savedMatrices[index]);
                                }
                            }
                        } else {
                            imageMatrices[currentIndex - 1].set(savedMatrices[currentIndex - 1]);
                        }

                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                Log.i("触摸方法---》", "MotionEvent.ACTION_UP");
                // Total displacement of the primary pointer from where it first touched down.
                float dx2 = event.getX() - lastTouchPoint.x;
                float dy2 = event.getY() - lastTouchPoint.y;

                // Under 3 px on both axes counts as a tap. After the hit test the method returns
                // false whether or not an image matched, so no transform is applied. This also
                // holds when the last finger of a pinch lifts near where the first finger went
                // down.
                if (Math.abs(dx2) < 3 && Math.abs(dy2) < 3) {
                    Log.i("屏幕的宽度和高度为--》", "宽度：" + getWidth() + "高度：" + getHeight() + "点击的位置的x值：" + event.getX() + "点击的位置的y值：" + event.getY());
                    // Diagnostic logging of each visible image's position and size before the hit
                    // test.
                    for (int i = 0; i < imageViews.size(); i++) {
                        if (imageVisible[i] == 1) {
                            Log.i("第" + i + "个图像的信息--》", imageViews.get(i).getX() + "**" + imageViews.get(i).getY() + "**" + imageViews.get(i).getWidth() + "**" + imageViews.get(i).getHeight());
                        }
                    }
                    // The hit test walks images in index order and grows two rectangles anchored
                    // at this view's top-left corner. (tempWidth1, tempHeight1) grows across the
                    // first row of each group, and (tempWidth2, tempHeight2) grows down its first
                    // column. After each index the tap is checked against both, and the first
                    // index whose growth makes a rectangle contain the tap becomes the selection.
                    // Because the rectangles only grow, earlier images win wherever the rectangles
                    // overlap.
                    int tempWidth1 = 0, tempWidth2 = 0, tempHeight1 = 0, tempHeight2 = 0;
                    for (int i = 0; i < imageViews.size(); i++) {
                        if (imageVisible[i] == 1) {
                            switch (i / 4) {
                                // 第一个大边框，第一种情况imageviews.get(0)宽和高
                                case 0:
                                    // Example with only group 0 shown in mode 4 and each image
                                    // 500x400, tap at (700, 600). After i=0 both rectangles are
                                    // 500x400: miss. After i=1, rect1 is 1000x400: miss on y.
                                    // After i=2, rect2 is 500x800: miss on x. After i=3, rect1 is
                                    // 1000x800: hit, so currentIndex becomes 4.
                                    switch (smallWindowModes[i / 4]) {
                                        // 第一个大边框--->只显示第一个小边框的情况。
                                        case 1:
                                            // One image fills the group, so both rectangles take
                                            // its full size.
                                            if (i == 0) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            }
                                            break;
                                        // 第一个大边框--->横向显示两个小边框的情况。
                                        case 2:
                                            // Horizontal pair: the second image widens only the
                                            // first rectangle, so a tap right of the first image
                                            // matches index 1.
                                            if (i == 0) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 1) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                            }
                                            break;
                                        // 第一个大边框--->竖着显示两个小边框的情况。
                                        case 3:
                                            // Vertical pair: the image at offset 2 lengthens only
                                            // the second rectangle, so a tap below the first image
                                            // matches it.
                                            if (i == 0) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 2) {
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            }
                                            break;
                                        // 第一个大边框--->显示四个小边框的情况。
                                        case 4:
                                            if (i == 0) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 1) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                            } else if (i == 2) {
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 3) {
                                                // The fourth image extends the first rectangle down
                                                // and the second one right, so both cover the whole
                                                // group and any remaining tap inside it matches
                                                // here.
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                            }
                                            break;
                                    }
                                    break;
                                // 第二个大边框，第二种情况imageviews.get(4)宽和高
                                case 1:
                                    // Group 1 is treated as lying to the right of group 0: heights
                                    // restart at 0 while widths keep group 0's total. With group 0
                                    // at 500 px wide and group 1's first image at 500 px wide, its
                                    // rectangles reach x = 1000.
                                    if (i == 4) {
                                        tempHeight1 = 0;
                                        tempHeight2 = 0;
                                    }
                                    // Same per-mode accumulation as group 0, shifted by four
                                    // indices.
                                    switch (smallWindowModes[i / 4]) {
                                        // 第二个大边框--->只显示第一个小边框的情况。
                                        case 1:
                                            if (i == 4) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            }
                                            break;
                                        // 第二个大边框--->横向显示两个小边框的情况。
                                        case 2:
                                            if (i == 4) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 5) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                            }
                                            break;
                                        // 第二个大边框--->竖着显示两个小边框的情况。
                                        case 3:
                                            if (i == 4) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 6) {
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            }
                                            break;
                                        // 第二个大边框--->显示四个小边框的情况。
                                        case 4:
                                            if (i == 4) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 5) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                            } else if (i == 6) {
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 7) {
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                            }
                                            break;
                                    }
                                    break;
                                // 第三个大边框，第三种情况imageviews.get(8)宽和高
                                case 2:
                                    // Group 2 is treated as starting below what came before:
                                    // widths restart at 0 while heights carry over the accumulated
                                    // totals.
                                    if (i == 8) {
                                        tempWidth1 = 0;
                                        tempWidth2 = 0;
                                    }
                                    // Same per-mode accumulation as group 0, with offsets 8 to 11.
                                    switch (smallWindowModes[i / 4]) {
                                        // 第三个大边框--->只显示第一个小边框的情况。
                                        case 1:
                                            if (i == 8) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            }
                                            break;
                                        // 第三个大边框--->横向显示两个小边框的情况。
                                        case 2:
                                            if (i == 8) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 9) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                            }
                                            break;
                                        // 第三个大边框--->竖着显示两个小边框的情况。
                                        case 3:
                                            if (i == 8) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 10) {
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            }
                                            break;
                                        // 第三个大边框--->显示四个小边框的情况。
                                        case 4:
                                            if (i == 8) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 9) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                            } else if (i == 10) {
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 11) {
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                            }
                                            break;
                                    }
                                    break;
                                // 第四个大边框，第四种情况imageviews.get(12)宽和高
                                case 3:
                                    if (i == 12) {
                                        // Group 3 seeds both rectangles from this view's size
                                        // rather than from carried totals. It uses half width and
                                        // half height when group 0 is visible, or when group 0 is
                                        // hidden and group 2 is visible. It uses half height and
                                        // zero width when group 1 is the first visible of the
                                        // three. If none of groups 0-2 is visible, nothing has
                                        // accumulated yet and the totals are still 0.
                                        if (largeWindowVisible[0]) {
                                            // 左上大边框可见
                                            tempHeight1 = getHeight() / 2;
                                            tempWidth1 = getWidth() / 2;
                                            tempHeight2 = getHeight() / 2;
                                            tempWidth2 = getWidth() / 2;
                                        } else if (largeWindowVisible[1]) {
                                            // 右上大边框可见
                                            tempHeight1 = getHeight() / 2;
                                            tempHeight2 = getHeight() / 2;
                                            tempWidth2 = 0;
                                            tempWidth1 = 0;
                                        } else if (largeWindowVisible[2]) {
                                            // 左下大边框可见
                                            tempHeight1 = getHeight() / 2;
                                            tempWidth1 = getWidth() / 2;
                                            tempHeight2 = getHeight() / 2;
                                            tempWidth2 = getWidth() / 2;
                                        }
                                    }
                                    // After seeding, group 3 accumulates exactly as the other
                                    // groups do, with offsets 12 to 15.
                                    switch (smallWindowModes[i / 4]) {
                                        // 第四个大边框--->只显示第一个小边框的情况。
                                        case 1:
                                            if (i == 12) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            }
                                            break;
                                        // 第四个大边框--->横向显示两个小边框的情况。
                                        case 2:
                                            if (i == 12) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 13) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                            }
                                            break;
                                        // 第四个大边框--->竖着显示两个小边框的情况。
                                        case 3:
                                            if (i == 12) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 14) {
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            }
                                            break;
                                        // 第四个大边框--->显示四个小边框的情况。
                                        case 4:
                                            if (i == 12) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 13) {
                                                tempWidth1 += imageViews.get(i).getWidth();
                                            } else if (i == 14) {
                                                tempHeight2 += imageViews.get(i).getHeight();
                                            } else if (i == 15) {
                                                tempHeight1 += imageViews.get(i).getHeight();
                                                tempWidth2 += imageViews.get(i).getWidth();
                                            }
                                            break;
                                    }
                                    break;
                            }
                            Log.i("选选选选选选选选选选选选--》", i + "第一个点的信息**tempWidth1:" + tempWidth1 + "**tempHeight1:" + tempHeight1 + "第二个点的信息tempWidth2:" + tempWidth2 + "**tempHeight2:" + tempHeight2);
                        }
                        // 点击位置落在累计的任一区域内时选中该图像
                        if (tempHeight1 > event.getY() && tempWidth1 > event.getX() || (tempHeight2 > event.getY() && tempWidth2 > event.getX())) {
                            // Turns the 0-based loop index back into the 1-based selection, then
                            // moves the checked highlight to it.
                            currentIndex = i + 1;
                            setFrame(currentIndex);
                            Log.i("中中中中中中中中中中中中中中--》", i + "第一个点的信息**tempWidth1:" + tempWidth1 + "**tempHeight1:" + tempHeight1 + "第二个点的信息tempWidth2:" + tempWidth2 + "**tempHeight2:" + tempHeight2);
                            return false;
                        }
                    }
                    // A tap that matches nothing also returns false and leaves the selection
                    // unchanged.
                    return false;
                }
                // 图像不可拖动时调节窗宽窗位
                else if (!canDrag && scrollAdjustWindow && touchMode != 0) {
                    // Runs for a one-finger drag only when dragging is off and scroll adjustment
                    // is on; a finished pinch leaves touchMode at 0 and skips it. The deltas are
                    // truncated to int, so a drag of (25.7, -12.3) passes 25 and -12.
                    if (sequenceLock) {
                        applyWwAndWlToGroup((int) dx2, (int) dy2);
                    } else {
                        imageViews.get(currentIndex - 1).setWwAndWl((int) dx2, (int) dy2);
                    }
                }
                // 拖动中
                else if (canDrag && touchMode == MODE_TRANSLATION) {
                    // 拖动当前的：
                    if (sequenceLock) {
                        // Adds the whole-gesture displacement to the working matrix, which
                        // ACTION_DOWN set equal to the snapshot, so the result is the
                        // gesture-start transform moved by the full drag.
                        for (int index = ((currentIndex - 1) / 4) * 4; index < (((currentIndex - 1) / 4) * 4 + 4); index++) {
                            if (imageVisible[index] == 1) {
                                imageMatrices[index].postTranslate(dx2, dy2);
                            }
                        }
                    } else {
                        imageMatrices[currentIndex - 1].postTranslate(dx2, dy2);
                    }
                    // setMatrix pushes each working matrix to its view, and clearAnimation cancels
                    // any animation running on that view.
                    if (sequenceLock) {
                        for (int index = ((currentIndex - 1) / 4) * 4; index < (((currentIndex - 1) / 4) * 4 + 4); index++) {
                            if (imageVisible[index] == 1) {
                                imageViews.get(index).setMatrix(imageMatrices[index]);
                                imageViews.get(index).clearAnimation();
                            }
                        }
                    } else {
                        imageViews.get(currentIndex - 1).setMatrix(imageMatrices[currentIndex - 1]);
                        imageViews.get(currentIndex - 1).clearAnimation();
                    }
                }
                // 缩放中
                if (touchMode == 0) {
                    // Reached only after a pinch ended with a pointer-up event. It applies the
                    // last zoomScale once with postScale about a pivot derived from each image's
                    // own matrix. The if-else branches above need touchMode to be non-zero, so
                    // they never run in the same call.
                    if (sequenceLock) {
                        for (int index = ((currentIndex - 1) / 4) * 4; index < (((currentIndex - 1) / 4) * 4 + 4); index++) {
                            if (imageVisible[index] == 1) {
                                // The pivot values are read from the view's getMatrix(), not from
                                // the working matrix being scaled.
                                float[] values = new float[9];
                                imageViews.get(index).getMatrix().getValues(values);
                                // Here each image's pivot is iCol * scaleX / 2 + translateX and
                                // iRow * scaleX / 2 + translateY, taken from that image's own matrix.
                                imageMatrices[index].postScale(zoomScale, zoomScale, (float) (imageViews.get(index).getiCol() * values[0] / 2.0 + values[2]), (float) (imageViews.get(index).getiRow() * values[0] / 2.0 + values[5]));
                                imageViews.get(index).setMatrix(imageMatrices[index]);
                                imageViews.get(index).clearAnimation();
                            }
                        }
                    } else {
                        // Single-image version of the scaling block above, applied to the selected
                        // image only.
                        float[] values = new float[9];
                        imageViews.get(currentIndex - 1).getMatrix().getValues(values);
                        // The pivot is iCol * scaleX / 2 + translateX and iRow * scaleX / 2 +
                        // translateY, read from the view's current matrix (values[0], values[2],
                        // values[5]). With iCol 512, scaleX 2 and translateX 10, the x pivot is
                        // 522.
                        imageMatrices[currentIndex - 1].postScale(zoomScale, zoomScale, (float) (imageViews.get(currentIndex - 1).getiCol() * values[0] / 2.0 + values[2]), (float) (imageViews.get(currentIndex - 1).getiRow() * values[0] / 2.0 + values[5]));
                        imageViews.get(currentIndex - 1).setMatrix(imageMatrices[currentIndex - 1]);
                        imageViews.get(currentIndex - 1).clearAnimation();
                    }
                }
                break;
        }
        // Returning true for ACTION_DOWN and the other non-tap events claims the gesture, so this
        // view keeps receiving its move and up events.
        return true;
    }

    public void setCanDrag(boolean canDrag) {
        // Sets directly the flag that toggleCanDrag flips.
        this.canDrag = canDrag;
    }

    public void setFrame(int index) {
        // Clears only the first checked view it finds, which relies on at most one being checked.
        // invalidate asks both views to redraw their frames. index is 1-based.
        for (int i = 0; i < imageViews.size(); i++) {
            if (imageViews.get(i).getISCHECKED()) {
                imageViews.get(i).setISCHECKED(false);
                imageViews.get(i).invalidate();
                break;
            }
        }
        imageViews.get(index - 1).setISCHECKED(true);
        imageViews.get(index - 1).invalidate();
    }

    /**
     * Description:序列锁定设置
     *
     * @param isSequenceLock 序列锁定--->是否同时操作当前大边框内所有可见图像
     */
    public void setIsSequenceLock(boolean isSequenceLock) {
        // When true, the down, pinch, translation, scaling and window and level steps of
        // onTouchEvent cover every visible image in the selected group.
        this.sequenceLock = isSequenceLock;
    }

    /**
     * Description:窗宽窗位调整--->还是拉伸图像---》窗宽窗位调整标志位
     *
     * @param scrollAdjustWindow 窗宽窗位调整标志位
     */
    public void setScrollAdjustWindow(boolean scrollAdjustWindow) {
        // Sets directly the flag that toggleScrollAdjust flips, which ACTION_UP reads.
        this.scrollAdjustWindow = scrollAdjustWindow;
    }

}
