/*
 * Builds a horizontal image-viewing control panel as a LinearLayout. It inflates its layout into
 * itself, looks up the tool buttons, the sequence list, the picture list and the canvas, and hands
 * each control a listener object that receives this instance. The tool buttons and the two lists
 * sit in static fields so that the static broadcast receiver can disable them while a download
 * runs and enable them again afterwards; each new instance overwrites those fields. setSequence
 * starts the downloads, and loadCanvasImage and fillWindowOnce push items of sequenceList into
 * canvas slots. Two tabs switch between the sequence list and the picture list, and the popups and
 * dialogs for layouts, window presets and help are built here for the listeners to open and
 * dismiss.
 */
package com.yd.imagechanges.customer;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yd.imagechanges.download.ImageDownloader;
import com.yd.imagechanges.entity.ImageInfo;
import com.yd.imagechanges.entity.ItemEntity;
import com.yd.imagechanges.entity.ItemList;
import com.yd.imagechanges.gallery.PreviewAdapter;
import com.yd.imagechanges.gallery.SequenceAdapter;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.yd.imagechanges.IdRes.*;
import static com.yd.imagechanges.LayoutIds.*;
import static com.yd.imagechanges.ResourceIds.*;

/**
 * FlatCustomer 该类为水平显示的控制器 类中放置加载资源id，找控件，各种添加点击事件
 */
public class FlatCustomer extends LinearLayout {

    /**
     * Holds the two list tabs; setVisible is the only method here that changes its visibility.
     */
    private RadioGroup sequenceRadioGroup;
    private RadioGroup toolRadioGroup;

    LinearLayout hintShowLayout;
    boolean panelShown;//控制框是否显示（布局中初始为INVISIBLE）
    Button loadButton;
    Button lastButton;
    Button nextButton;

    /**
     * Public and static, so every FlatCustomer that is constructed replaces these references, and
     * outside callers reach the tab buttons of the most recently built instance.
     */
    public static RadioButton sequenceRadio;//序列按钮
    public static RadioButton picRadio;  //图片按钮

    /**
     * Static so that ImageDownloadendBroadcast, a static nested class, can enable and disable them
     * without an instance; initView reassigns every one of them on each construction.
     */
    static RadioButton restoreRadio;//重置
    static RadioButton windowLayoutRadio;//窗口布局
    static RadioButton sequenceWindowRadio;//序列布局
    static RadioButton linkageRadio;//联动
    static RadioButton sequenceLockRadio;//序列锁
    static RadioButton rotateRadio;//旋转
    static RadioButton dragRadio;//拖拽
    static RadioButton scrollWindowRadio;//滑动调窗
    static RadioButton accurateWindowRadio;//精确调窗
    static RadioButton pseudoColorRadio;        //伪彩
    static RadioButton invertRadio;//反色
    static RadioButton explainRadio;//帮助

    /**
     * Also static: the receiver disables both lists together with the tool buttons while a
     * download runs.
     */
    static ListView sequenceListView;     //序列的listView
    static RecyclerView picRecyclerView;//图片对应的recyclerView

    /**
     * Both popups are created once in initDialogsAndPopups at wrap-content size. The two flags
     * below record whether each popup is open, and the dismiss methods clear a flag only when its
     * popup was actually showing.
     */
    public PopupWindow windowLayoutPopup;     //窗口布局弹窗
    public PopupWindow sequenceLayoutPopup;//序列布局
    boolean windowLayoutShowing;                 //窗口布局标志
    boolean sequenceWindowShowing;//序列窗口的标志
    private Button windowOneButton;     //窗口按钮
    private Button windowTwoButton;
    private Button windowThreeButton;
    private Button windowFourButton;
    private Button sequenceOneButton;     //序列按钮
    private Button sequenceTwoButton;
    private Button sequenceThreeButton;
    private Button sequenceFourButton;


    /**
     * Receives all image data through loadCanvasImage; initView selects its first window as its
     * last step.
     */
    CanvasWindow canvasWindow;//一开始就显示的画布控件
    /**
     * windowSequences and windowOffsets are parallel, with four entries each.
     */
    int[] windowSequences = new int[]{0, 1, 2, 3};//每个大窗口显示的序列
    /**
     * Written by fillWindowOnce, which resets a window's offset to 0 the first time that window is
     * filled.
     */
    int[] windowOffsets = new int[]{0, 0, 0, 0};//每个大窗口第一张图片的位置
    boolean linkageSelected, sequenceLockSelected, pseudoColorSelected, invertSelected, explainSelected;//工具按钮的选中状态


    Dialog explainDialog;//说明的dialog
    private ListView explainListView;//说明的listView
    /**
     * Parallel with explainIcons: entry n of each array describes the same tool. Both arrays are
     * rebuilt on every showExplainDialog call.
     */
    String[] explainTexts;//说明的图标文本
    int[] explainIcons;//说明的图片

    boolean dragSelected = false;
    /**
     * Starts true, which matches initView marking scrollWindowRadio as selected; drag and accurate
     * modes start off.
     */
    boolean moveSelected = true;
    boolean accurateSelected = false;


    /**
     * Backs sequenceAdapter; initAdapters builds the adapter over this list.
     */
    ArrayList<ImageInfo> sequenceInfos = null;//序列列表的数据
    SequenceAdapter sequenceAdapter;//序列listView的适配器

    private LinearLayoutManager layoutManager;
    /**
     * Replaced by the items list of a sequence each time a picture list is shown, so it refers to
     * the list most recently handed to picAdapter.addItems.
     */
    ArrayList<ItemEntity> picList;//通过网络加载的对象（对象包含窗口/象素/图片的地址/大小/序列号）
    PreviewAdapter picAdapter;//图片recyclerView的适配器

    /**
     * There are eight flags, and only the first starts false: window 0 is filled when the sequences load.
     */
    boolean windowUnfilled[] = new boolean[]{false, true, true, true, true, true, true, true};//大窗口是否还没加载过图片




    /**
     * Rebuilt on each showAccurateWindowDialog call, so locationEdit and widthEdit always point
     * into the latest dialog.
     */
    Dialog accurateWindowDialog;//调窗对话框
    private View accurateWindowView;//自定义布局控件
    EditText locationEdit;//中心
    EditText widthEdit;//宽度
    private Button sureButton;//确定
    private Button cancelButton;//取消
    private Button exitButton;//退出
    private Button craniumScanButton;//颅脑CT
    private Button headEnhanceButton;// 头Enhance
    private Button skullWindowButton;//骨窗
    private Button jointBoneWindowButton;//关节骨窗
    private Button jointSoftTissueWindowButton;//关节软组织窗
    private Button nasalBoneWindowButton;//鼻骨窗
    private Button sinusSoftTissueWindowButton;//鼻窦软组织窗
    private Button mastoidButton;//乳突
    private Button intervertebralDiscBoneWindowButton;//椎间火骨/岩骨窗
    private Button softTissueIntervertebralDiscButton;//椎间/岩软组织窗
    private Button lungWindowButton;//肺窗
    private Button mediastinalWindowButton;//纵膈
    private Button lungHighResolutionButton;//肺高分辨率
    private Button liverButton;//肝
    private Button kidneyButton;//肾




    long[] lastClickTimes = new long[2];//点击的时间
    /**
     * showPictureTab reads sequenceIndex, so it must be a valid index into sequenceList before
     * that tab opens.
     */
    int sequenceIndex, windowIndex;//序列和窗口的index
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * One receiver per instance. receiverRegistered records whether startPlayback has registered
     * it, because unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    ImageDownloadendBroadcast imageDownloadReceiver = new ImageDownloadendBroadcast();
    boolean receiverRegistered;//下载广播是否已注册
    /**
     * Downloaded sequences, each holding an item list. loadCanvasImage, showPictureTab and
     * showSequenceImages index into it, so it must be filled before any of them runs and their
     * indexes must be in range.
     */
    ArrayList<ItemList> sequenceList;



    /**
     * Gives each tool button its resting icon. setSequenceWindowDismiss and setWindowWindowDismiss
     * restore the same icons for their two buttons.
     */
    private void setButtonDrawables() {
        restoreRadio.setButtonDrawable(a_restore);
        windowLayoutRadio.setButtonDrawable(a_windowlayout);
        sequenceWindowRadio.setButtonDrawable(a_sequencelayout);
        linkageRadio.setButtonDrawable(a_ganad);
        sequenceLockRadio.setButtonDrawable(a_sequencelock);
        rotateRadio.setButtonDrawable(a_rorate);
        dragRadio.setButtonDrawable(a_drag);
        scrollWindowRadio.setButtonDrawable(a_select_move);
        accurateWindowRadio.setButtonDrawable(a_adjustwindow);
        pseudoColorRadio.setButtonDrawable(a_pseudocolor);
        invertRadio.setButtonDrawable(a_invert);
        explainRadio.setButtonDrawable(a_help);
    }


    /**
     * Each control keeps exactly the listener listed here.
     */
    private void setListeners() {
        // Every listener receives this instance and works through its fields. All controls must
        // already be looked up, which is why initView calls this only after all of its
        // findViewById calls.
        restoreRadio.setOnClickListener(new RestoreImagesListener(this));
        windowLayoutRadio.setOnClickListener(new ToggleWindowLayoutListener(this));
        sequenceWindowRadio.setOnClickListener(new ToggleSequenceLayoutListener(this));
        linkageRadio.setOnClickListener(new ToggleLinkageListener(this));
        sequenceLockRadio.setOnClickListener(new ToggleSequenceLockListener(this));
        rotateRadio.setOnClickListener(new RotateImagesListener(this));
        dragRadio.setOnClickListener(new ToggleDragListener(this));
        scrollWindowRadio.setOnClickListener(new ToggleScrollWindowListener(this));
        accurateWindowRadio.setOnClickListener(new ToggleAdjustWindowListener(this));
        pseudoColorRadio.setOnClickListener(new TogglePseudoColorListener(this));
        invertRadio.setOnClickListener(new ToggleInvertListener(this));
        explainRadio.setOnClickListener(new HelpToggleClickListener(this));
        sequenceRadio.setOnClickListener(new SequenceTabClickListener(this));
        // Rows of the sequence list take an item-click listener, not a plain click listener.
        sequenceListView.setOnItemClickListener(new ItemClickListener(this));
        picRadio.setOnClickListener(new PictureTabClickListener(this));
        loadButton.setOnClickListener(new PanelToggleClickListener(this));
    }

    /**
     * Writes into the edit fields of the latest accurate-window dialog; locationEdit and widthEdit
     * stay null until showAccurateWindowDialog has run once.
     */
    final void setLocationAndWidth(String location, String width) {
        locationEdit.setText(location);
        widthEdit.setText(width);
    }

    final void showExplainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(explain_show, null);
        explainListView = (ListView) view.findViewById(explain_item_lv_listView);//找到说明界面的listView
        // Thirteen labels that match the thirteen icons below by position; any entry added or
        // removed in one array must be added or removed at the same place in the other.
        explainTexts = new String[]{"还原", "窗口(一个窗口对应一个序列)", "序列布局(一个序列同时显示几张图片)", "打开/关闭定位线", "联动", "序列锁(默认选中,选中状态下，缩小.调窗等操作对整个序列有效)", "顺时针旋转90度", "拖拽", "滑动调窗(WL上增下减,WW右增左减;图像质量太大时不建议使用)", "精确调窗", "伪彩", "反显", "帮助"};//说明文本
        explainIcons = new int[]{a_restore, a_windowlayout, a_sequencelayout, a_locationline, a_ganad, a_lock, a_rorate, a_drag, a_adjustwindow, a_accurate, a_pseudocolor, a_invert, a_help};//说明图标
        // Set only after both arrays are filled, because the adapter is given this instance rather
        // than the arrays themselves.
        explainListView.setAdapter(new ExplainAdapter(this));//设置说明适配器
        builder.setView(view);//设置说明View
        // Each call inflates a new view and builds a new dialog, which replaces the one held in
        // explainDialog.
        explainDialog = builder.create();//设置说明Dialog
        explainDialog.show();//显示Dialog
    }

    final void showAccurateWindowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // A fresh layout is inflated on each call, so the edit fields and buttons found next
        // belong only to this dialog.
        accurateWindowView = LayoutInflater.from(getContext()).inflate(accurate_window, null);
        // Must run before the setOnClickListener calls below, because it assigns the buttons they
        // use.
        findAccurateWindowViews();//找控件
        builder.setView(accurateWindowView);//设置布局
        accurateWindowDialog = new Dialog(getContext());
        accurateWindowDialog = builder.create();
        sureButton.setOnClickListener(new WindowApplyListener(this));//确定
        cancelButton.setOnClickListener(new ClearInputListener(this));//取消
        exitButton.setOnClickListener(new DismissAdjustWindowListener(this));//退出
        accurateWindowDialog.show();
    }

    private void findAccurateWindowViews() {
        //调窗参数
        locationEdit = (EditText) accurateWindowView.findViewById(accurate_window_et_locationWindow);
        widthEdit = (EditText) accurateWindowView.findViewById(accurate_window_et_widthWindow);
        sureButton = (Button) accurateWindowView.findViewById(accurate_window_bt_sure);
        cancelButton = (Button) accurateWindowView.findViewById(accurate_window_bt_cancel);
        exitButton = (Button) accurateWindowView.findViewById(accurate_window_bt_exit);
        //调窗参数预设
        craniumScanButton = (Button) accurateWindowView.findViewById(accurate_window_bt_craniumScan);
        headEnhanceButton = (Button) accurateWindowView.findViewById(accurate_window_bt_headEnhance);
        skullWindowButton = (Button) accurateWindowView.findViewById(accurate_window_bt_skullWindow);
        jointBoneWindowButton = (Button) accurateWindowView.findViewById(accurate_window_bt_jointBoneWindow);
        jointSoftTissueWindowButton = (Button) accurateWindowView.findViewById(accurate_window_bt_jointSoftTissueWindow);
        nasalBoneWindowButton = (Button) accurateWindowView.findViewById(accurate_window_bt_nasalBoneWindow);
        sinusSoftTissueWindowButton = (Button) accurateWindowView.findViewById(accurate_window_bt_sinusSoftTissueWindow);
        mastoidButton = (Button) accurateWindowView.findViewById(accurate_window_bt_mastoid);
        intervertebralDiscBoneWindowButton = (Button) accurateWindowView.findViewById(accurate_window_bt_intervertebralDiscBoneWindow);
        softTissueIntervertebralDiscButton = (Button) accurateWindowView.findViewById(accurate_window_bt_softTissueWindowIntervertebralDiscTissue);
        lungWindowButton = (Button) accurateWindowView.findViewById(accurate_window_bt_lungWindow);
        mediastinalWindowButton = (Button) accurateWindowView.findViewById(accurate_window_bt_mediastinalWindow);
        lungHighResolutionButton = (Button) accurateWindowView.findViewById(accurate_window_bt_lungHighResolution);
        liverButton = (Button) accurateWindowView.findViewById(accurate_window_bt_liver);
        kidneyButton = (Button) accurateWindowView.findViewById(accurate_window_bt_kidney);

       /*预设调窗参数*/
        craniumScanButton.setOnClickListener(new PresetSize35x90Listener(this));
        headEnhanceButton.setOnClickListener(new PresetSize40x85Listener(this));
        skullWindowButton.setOnClickListener(new PresetSize450x1600Listener(this));
        jointBoneWindowButton.setOnClickListener(new PresetSize550x1600Listener(this));
        jointSoftTissueWindowButton.setOnClickListener(new PresetSize40x300Listener(this));
        nasalBoneWindowButton.setOnClickListener(new PresetSize450x2000Listener(this));
        sinusSoftTissueWindowButton.setOnClickListener(new PresetSize35x350Listener(this));
        mastoidButton.setOnClickListener(new PresetSize650x4000Listener(this));
        intervertebralDiscBoneWindowButton.setOnClickListener(new PresetSize450x2000AltListener(this));
        softTissueIntervertebralDiscButton.setOnClickListener(new PresetSize40x350Listener(this));
        lungWindowButton.setOnClickListener(new PresetSizeNeg650x1000Listener(this));
        mediastinalWindowButton.setOnClickListener(new PresetSizeNeg40x350Listener(this));
        lungHighResolutionButton.setOnClickListener(new PresetSizeNeg500x1500Listener(this));
        liverButton.setOnClickListener(new PresetSize50x200Listener(this));
        kidneyButton.setOnClickListener(new PresetSize40x350AltListener(this));
    }

    /**
     * The one-argument constructor only builds the view.
     */
    public FlatCustomer(Context context) {
        super(context);
        initView();
    }

    public FlatCustomer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // maxMemory() returns bytes, so dividing by 1024 gives kilobytes, and one eighth of that
        // sizes the cache. For a 256 MB heap: 268435456 / 1024 = 262144, and 262144 / 8 = 32768.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory()/1024);
        int cacheSize = maxMemory/8 ;
        imageCache =  new PixelCache(this,cacheSize);
    }

    public FlatCustomer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        // With a non-null root, inflate attaches the layout to this view and returns this view.
        // root and this are therefore the same object, and the later findViewById calls made
        // directly on this find the same children.
        View root = LayoutInflater.from(getContext()).inflate(horizontal_customer_flat, this);
        restoreRadio = (RadioButton) root.findViewById(customer_flat_restore);
        windowLayoutRadio = (RadioButton) root.findViewById(customer_flat_windowlayout);
        sequenceWindowRadio = (RadioButton) root.findViewById(customer_flat_sequenceWindow);
        linkageRadio = (RadioButton) root.findViewById(customer_flat_ganad);
        sequenceLockRadio = (RadioButton) root.findViewById(customer_flat_sequenceLock);
        rotateRadio = (RadioButton) root.findViewById(customer_flat_rotate);
        dragRadio = (RadioButton) root.findViewById(customer_flat_drag);
        scrollWindowRadio = (RadioButton) root.findViewById(customer_flat_scrollWindow);
        accurateWindowRadio = (RadioButton) root.findViewById(customer_flat_accurateWindow);
        pseudoColorRadio = (RadioButton) root.findViewById(customer_flat_pseudoColor);
        invertRadio = (RadioButton) root.findViewById(customer_flat_invert);
        explainRadio = (RadioButton) root.findViewById(customer_flat_explain);

        sequenceListView = (ListView) root.findViewById(customer_flat_lv_sequence);
        picRecyclerView = (RecyclerView) root.findViewById(customer_flat_rv_pic);

        sequenceRadio = (RadioButton) root.findViewById(customer_flat_rb_sequence);
        // Checked here and marked selected by selectSequenceTab below, so the sequence list is the
        // visible tab at start.
        sequenceRadio.setChecked(true);
        picRadio = (RadioButton) root.findViewById(customer_flat_rb_pic);
        sequenceRadioGroup = (RadioGroup) root.findViewById(customer_flat_rg_radioGroup);
        toolRadioGroup = (RadioGroup) root.findViewById(customer_flat_rg_tool);

        canvasWindow = (CanvasWindow) root.findViewById(customer_flat_cs_canvasWindow);
        hintShowLayout = (LinearLayout) findViewById(customer_flat_hintShow);
        loadButton = (Button) findViewById(customer_flat_load);
        lastButton = (Button) findViewById(customer_flat_last);
        nextButton = (Button) findViewById(customer_flat_next);
        // Makes scroll-window mode the starting tool, in step with moveSelected.
        scrollWindowRadio.setSelected(true);
        setListeners();
        selectSequenceTab();
        // imageCustomer and selectedItemView are created here, before the adapters and popups that
        // follow.
        imageCustomer = new ImageCustomer(getContext());
        // Gives the sequence list and the picture list their adapters, each over a fresh empty
        // list.
        initAdapters();
        selectedItemView = new View(getContext());
        // Builds both layout popups and wires their buttons; the popups are not shown here.
        initDialogsAndPopups();
        setButtonDrawables();

        // Runs last, once every control, adapter and popup exists.
        canvasWindow.selectFirstWindow();
    }

    public void loadCanvasImage(int sequenceIndex, int imageIndex, int canvasIndex) {
        // An index past the end of the sequence's items loads an empty slot: zeros for the window
        // and size values and null for the URL and labels. For example, a sequence with 3 items
        // asked for imageIndex 3 gets the empty slot.
        if (imageIndex >= sequenceList.get(sequenceIndex).getItems().size()) {
            canvasWindow.loadImageData(canvasIndex, 0, 0, 0, 0, 1.5657f, null, 0, 0, null, null, null, null, null, null, null);
        } else {
            ItemEntity item = sequenceList.get(sequenceIndex).getItems().get(imageIndex);
            // The window, level, row and column fields are strings parsed with Integer.valueOf,
            // which throws NumberFormatException on non-numeric text. The sequence label is
            // 1-based, so sequenceIndex 0 is shown as "1".
            canvasWindow.loadImageData(canvasIndex, Integer.valueOf(item.getIww()), Integer.valueOf(item.getIwl()), Integer.valueOf(item.getIRow()), Integer.valueOf(item.getICol()), 1.5657f, item.getCUrl(), item.getCurrentSize(), item.getSize(), String.valueOf(sequenceIndex + 1),
                    item.getCThick(), item.getCpName(), item.getCSex(), item.getCAge(), item.getDsj(), item.getCModality());
        }
    }

    /**
     * Fills large window w (0-based) the first time a layout shows it: sequence w, items 0..3 in
     * slots 4w+1..4w+4, from offset 0. Clearing windowUnfilled[w] keeps later choices.
     */
    void fillWindowOnce(int window) {
        // window must be 0 to 3, because windowSequences and windowOffsets have only four entries.
        // For example, window 2 loads items 0 to 3 of sequence 2 into slots 9, 10, 11 and 12.
        if (windowUnfilled[window]) {
            loadCanvasImage(window, 0, window * 4 + 1);
            loadCanvasImage(window, 1, window * 4 + 2);
            loadCanvasImage(window, 2, window * 4 + 3);
            loadCanvasImage(window, 3, window * 4 + 4);
            windowSequences[window] = window;
            windowOffsets[window] = 0;
            // Until this flag is cleared, every call reloads all four slots and resets the
            // window's sequence and offset.
            windowUnfilled[window] = false;
        }
    }

    public void selectSequenceTab() {
        // The selected tab gets blue text and the other gets white. The hidden list becomes
        // INVISIBLE, so it keeps its layout space.
        sequenceRadio.setSelected(true);
        sequenceRadio.setTextColor(Color.BLUE);
        picRadio.setSelected(false);
        picRadio.setTextColor(Color.WHITE);
        picRecyclerView.setVisibility(View.INVISIBLE);
        sequenceListView.setVisibility(View.VISIBLE);
    }

    public void initAdapters() {
        sequenceInfos = new ArrayList<>();
        sequenceAdapter = new SequenceAdapter(sequenceInfos);
        sequenceListView.setAdapter(sequenceAdapter);



        // A vertical, non-reversed list for the picture thumbnails.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        picRecyclerView.setLayoutManager(layoutManager);
        picList = new ArrayList<>();
        picAdapter = new PreviewAdapter(picList);
        picRecyclerView.setAdapter(picAdapter);
    }

    public void initDialogsAndPopups() {
        //加载窗口布局的弹窗
        View windowLayoutView = LayoutInflater.from(getContext()).inflate(com.yd.imagechanges.LayoutIds.window_layout, null);
        windowOneButton = (Button) windowLayoutView.findViewById(window_layout_btn_windowone);
        windowTwoButton = (Button) windowLayoutView.findViewById(window_layout_btn_windowtwo);
        windowThreeButton = (Button) windowLayoutView.findViewById(window_layout_btn_windowthree);
        windowFourButton = (Button) windowLayoutView.findViewById(window_layout_btn_windowfour);
        // Wrap-content size. The popup is only created here; the toggle listeners show it.
        windowLayoutPopup = new PopupWindow(windowLayoutView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //加载序列布局的弹窗
        View sequenceLayoutView = LayoutInflater.from(getContext()).inflate(sequence_layout, null);
        sequenceOneButton = (Button) sequenceLayoutView.findViewById(sequence_layout_btn_sequenceone);
        sequenceTwoButton = (Button) sequenceLayoutView.findViewById(sequence_layout_btn_sequencetwo);
        sequenceThreeButton = (Button) sequenceLayoutView.findViewById(sequence_layout_btn_sequencethree);
        sequenceFourButton = (Button) sequenceLayoutView.findViewById(sequence_layout_btn_sequencefour);
        sequenceLayoutPopup = new PopupWindow(sequenceLayoutView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Buttons of the window-layout popup; each count has its own listener class.
        windowOneButton.setOnClickListener(new WindowOneListener(this));
        windowTwoButton.setOnClickListener(new WindowTwoListener(this));
        windowThreeButton.setOnClickListener(new WindowThreeListener(this));
        windowFourButton.setOnClickListener(new WindowFourListener(this));

        sequenceOneButton.setOnClickListener(new SequenceOneListener(this));
        sequenceTwoButton.setOnClickListener(new SequenceTwoListener(this));
        sequenceThreeButton.setOnClickListener(new SequenceThreeListener(this));
        sequenceFourButton.setOnClickListener(new SequenceFourListener(this));
    }

    /**
     * Leaves the tabs in exactly the same state as selectSequenceTab.
     */
    public void resetSequenceTab() {
        sequenceRadio.setSelected(true);
        sequenceRadio.setTextColor(Color.BLUE);
        picRadio.setSelected(false);
        picRadio.setTextColor(Color.WHITE);
        picRecyclerView.setVisibility(View.INVISIBLE);
        sequenceListView.setVisibility(View.VISIBLE);
    }

    public void showPictureTab() {

        picRadio.setSelected(true);
        picRadio.setTextColor(Color.BLUE);
        sequenceRadio.setSelected(false);
        sequenceRadio.setTextColor(Color.WHITE);
        picRecyclerView.setVisibility(View.VISIBLE);
        sequenceListView.setVisibility(View.INVISIBLE);
        // The adapter is cleared before the new items are added, so the list shows only the
        // current sequence.
        picAdapter.clearItems();
        picList = sequenceList.get(sequenceIndex).getItems();
        picAdapter.addItems(picList);
        // A new PositionChangeListener is attached on every call.
        picAdapter.setListener(new PositionChangeListener(this));
    }

    /**
     * 显示序列的图片
     *
     * @param i 列表的位置
     */
    final void showSequenceImages(int i) {
        // Unlike showPictureTab, this takes the sequence from the argument i and attaches no
        // position listener.
        picAdapter.clearItems();
        picRadio.setSelected(true);
        picRadio.setTextColor(Color.BLUE);
        sequenceRadio.setSelected(false);
        sequenceRadio.setTextColor(Color.WHITE);
        sequenceListView.setVisibility(View.INVISIBLE);
        picRecyclerView.setVisibility(View.VISIBLE); //图片列表显示
        picList = sequenceList.get(i).getItems();
        picAdapter.addItems(picList);  //展示图片
    }

    /**
     * @param url    序列地址
     * @param listen 联动调窗监听
     */
    public void setSequence(String url, PageSelectionListener listen) {
        // The same URL is fetched twice, once per handler. Each handler receives this instance,
        // and only the picture handler also receives listen.
        ImageDownloader.download(url, new ResponseHandler(this), 1);//序列展示
        ImageDownloader.download(url, new ItemsLoadCallback(this, listen), 1);//图片展示
    }

    /**
     * Keyed by string and holding short[][] values; the two-argument constructor is the only place
     * that assigns it.
     */
    private LruCache<String, short[][]> imageCache;

    /**
     * 显示图像页时调用：注册下载广播，下载期间禁用工具，下载完成后再启用
     */
    public void startPlayback() {
        // Registers for broadcasts carrying this action string; the receiver reads a msg extra
        // from each one.
        getContext().registerReceiver(imageDownloadReceiver, new IntentFilter("com.yd.imagechanges.customer"));
        // Set right after registering, so stopPlayback knows there is a registration to undo.
        receiverRegistered = true;
    }

    /**
     * 离开图像页时调用：注销下载广播。The report screens can also reach this without ever having
     * shown the image page, so it only unregisters what startPlayback registered.
     */
    public void stopPlayback() {
        if (receiverRegistered) {
            getContext().unregisterReceiver(imageDownloadReceiver);
            receiverRegistered = false;
        }
    }

    public void setSequenceWindowDismiss() {
        // The icon is reset even when the popup is not showing; the flag and the selection change
        // only when a showing popup is dismissed.
        sequenceWindowRadio.setButtonDrawable(a_sequencelayout);
        if (sequenceLayoutPopup != null && sequenceLayoutPopup.isShowing()) {
            sequenceLayoutPopup.dismiss();
            sequenceWindowShowing = false;
            sequenceWindowRadio.setSelected(false);
        }
    }

    public void setVisible() {
        sequenceRadioGroup.setVisibility(View.VISIBLE);
    }

    public void setWindowWindowDismiss() {
        // Follows the same pattern as setSequenceWindowDismiss, for the window-layout popup.
        windowLayoutRadio.setButtonDrawable(a_windowlayout);
        if (windowLayoutPopup != null && windowLayoutPopup.isShowing()) {
            windowLayoutPopup.dismiss();
            windowLayoutShowing = false;
            windowLayoutRadio.setSelected(false);
        }
    }

    /**
     * Created in initView before the adapters.
     */
    ImageCustomer imageCustomer;
    /**
     * A plain View, created in initView after initAdapters.
     */
    View selectedItemView;

    /**
     * 下载开始时禁用所有控件，其他消息时重新启用
     */
    public static class ImageDownloadendBroadcast extends BroadcastReceiver {
        /**
         * "开始下载" is the only message that disables the controls. Any other msg re-enables every
         * control, and so does a missing extra; equals is called on the literal, so a null msg
         * does not throw.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("msg");
            Log.i("info", "=================================" + msg);
            if ("开始下载".equals(msg)) {
                // Works on the static fields, so it affects the controls of the most recently
                // built FlatCustomer, which may not be the instance that registered this receiver.
                restoreRadio.setEnabled(false);
                windowLayoutRadio.setEnabled(false);
                sequenceWindowRadio.setEnabled(false);
                linkageRadio.setEnabled(false);
                sequenceLockRadio.setEnabled(false);
                rotateRadio.setEnabled(false);
                dragRadio.setEnabled(false);
                scrollWindowRadio.setEnabled(false);
                accurateWindowRadio.setEnabled(false);
                pseudoColorRadio.setEnabled(false);

                invertRadio.setEnabled(false);
                explainRadio.setEnabled(false);
                sequenceListView.setEnabled(false);
                picRecyclerView.setEnabled(false);

                sequenceRadio.setEnabled(false);
                picRadio.setEnabled(false);

            } else {
                // Covers the same set of controls as the disabling branch; a control added to one
                // branch must also be added to the other.
                restoreRadio.setEnabled(true);
                windowLayoutRadio.setEnabled(true);
                sequenceWindowRadio.setEnabled(true);
                linkageRadio.setEnabled(true);
                sequenceLockRadio.setEnabled(true);
                rotateRadio.setEnabled(true);
                dragRadio.setEnabled(true);
                scrollWindowRadio.setEnabled(true);
                accurateWindowRadio.setEnabled(true);
                pseudoColorRadio.setEnabled(true);

                invertRadio.setEnabled(true);
                explainRadio.setEnabled(true);
                sequenceListView.setEnabled(true);
                picRecyclerView.setEnabled(true);

                sequenceRadio.setEnabled(true);
                picRadio.setEnabled(true);
            }
        }
    }
}
