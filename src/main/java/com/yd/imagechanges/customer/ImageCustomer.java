/*
 * Composite LinearLayout that inflates a layout holding an ImageEngineView, navigation buttons,
 * two radio toggles and a horizontal thumbnail RecyclerView, and feeds them from one JSON source
 * URL. setAdapter starts the flow: it sets the layout manager, passes the URL to loadThumbnails
 * and to requestStudies, and attaches the adapter and scroll listeners. parseThumbnails and
 * parseStudies turn JSON text into the shared thumbnails, studies and currentImages fields.
 * showImage then copies one entry of currentImages into the engine view, so parseStudies must have
 * filled that list first.
 */
package com.yd.imagechanges.customer;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;
import org.xutils.http.RequestParams;

import com.yd.imagechanges.IdRes;
import com.yd.imagechanges.LayoutIds;
import com.yd.imagechanges.ResourceIds;
import com.yd.imagechanges.download.ImageDownloader;
import com.yd.imagechanges.entity.ImageInfo;
import com.yd.imagechanges.entity.ItemEntity;
import com.yd.imagechanges.entity.ItemList;
import com.yd.imagechanges.gallery.PictureAdapter;

public class ImageCustomer extends LinearLayout {

	// 创建视图
	ImageEngineView engineView;
	private ImageView prevFastView;
	private ImageView nextFastView;
	RadioButton functionRadio;
	RadioButton pictureRadio;
	private ImageView lastView;
	private ImageView nextView;
	RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	PictureAdapter adapter;

	LinearLayout functionLayout;
	LinearLayout pictureLayout;

	// 创建属性
	private LruCache<String, short[][]> pixelCache;
	/**
	 * Assigned a new list by initView and by loadThumbnails. parseThumbnails appends to whichever
	 * list the field holds when it runs, while the adapter keeps the list it was built with in
	 * initView.
	 */
	ArrayList<ImageInfo> thumbnails = null;
	boolean picturePanelShown = false;
	boolean functionPanelShown = false;
	int currentIndex = 0;
	/**
	 * Never cleared in this class, so each parseStudies call appends after the studies already
	 * held.
	 */
	ArrayList<ItemList> studies = new ArrayList<>();
	/**
	 * Replaced for every study inside parseStudies, so once parsing ends it holds only the last
	 * study's items; showImage indexes into it.
	 */
	ArrayList<ItemEntity> currentImages = null;
	Handler uiHandler = new Handler();

	public ImageCustomer(Context context) {
		super(context);
		initView();
	}

	public ImageCustomer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		// Only this constructor creates pixelCache. Capacity is in kilobytes, one eighth of the
		// maximum heap: a 256 MiB limit gives 262144 / 8 = 32768.
		int cacheSize = (int) ((Runtime.getRuntime().maxMemory() / 1024) / 8);
		pixelCache = new PicCache(this, cacheSize);
	}

	public ImageCustomer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * 请求检查数据
	 */
	public ArrayList<ItemList> requestStudies(String url) {
		// The callback receives this view. The list returned below is the studies field itself,
		// not a copy, so it is the same object parseStudies appends to.
		RequestParams params = new RequestParams(url);
		x.http().get(params, new RequestCallback(this));
		return studies;
	}

	public void initView() {
		// Inflating with this view as root adds the children directly to it; each child is then
		// looked up by id.
		View view = LayoutInflater.from(getContext()).inflate(
				LayoutIds.customer_view, this);
		engineView = (ImageEngineView) view.findViewById(IdRes.customer_view_cs_image);
		prevFastView = (ImageView) view.findViewById(IdRes.customer_view_iv_Flast);
		nextFastView = (ImageView) view.findViewById(IdRes.customer_view_iv_Fnext);
		functionRadio = (RadioButton) view.findViewById(IdRes.customer_view_rb_function);
		pictureRadio = (RadioButton) view.findViewById(IdRes.customer_view_rb_picture);
		lastView = (ImageView) view.findViewById(IdRes.customer_view_iv_last);
		nextView = (ImageView) view.findViewById(IdRes.customer_view_iv_next);
		recyclerView = (RecyclerView) view.findViewById(IdRes.customer_view_rv_recyclerView);
		pictureLayout = (LinearLayout) view.findViewById(IdRes.customer_view_ll_picture);
		functionLayout = (LinearLayout) view.findViewById(IdRes.customer_view_ll_function);
		// Must follow the lookups, because setOnClick attaches listeners to the fields just
		// assigned.
		setOnClick();
		thumbnails = new ArrayList<ImageInfo>();
		// The adapter holds this list object; loadThumbnails assigns a different list to the
		// field.
		adapter = new PictureAdapter(thumbnails);
		recyclerView.setAdapter(adapter);
		functionRadio.setButtonDrawable(ResourceIds.m_function);
		pictureRadio.setButtonDrawable(ResourceIds.m_pic);
		functionRadio.setGravity(Gravity.CENTER);
		pictureRadio.setGravity(Gravity.CENTER);
	}

	public void showImage(final int index) {
		// index is a 0-based position in currentImages. Window, row and column values are strings
		// parsed by new Integer(String), which throws NumberFormatException for non-decimal text;
		// setWw and setWl also record the values refresh returns to.
		engineView.setWw(new Integer(currentImages.get(index).getIww()));
		engineView.setWl(new Integer(currentImages.get(index).getIwl()));
		engineView.setiRow(new Integer(currentImages.get(index).getIRow()));
		engineView.setiCol(new Integer(currentImages.get(index).getICol()));
		// Fixed constant for every image; the item's own CSpace string is not used here.
		engineView.setcSpace(1.5657f);
		// currentSize is the item's 1-based position and size the study's item count, so the third
		// of 20 images is drawn as Im:3/20.
		engineView.setCornerMessage(currentImages.get(index).getCurrentSize(),
				currentImages.get(index).getSize(),
				currentImages.get(index).getIqNum(),
				currentImages.get(index).getCThick(),
				currentImages.get(index).getCpName(),
				currentImages.get(index).getCSex(),
				currentImages.get(index).getCAge(),
				currentImages.get(index).getDsj(),
				currentImages.get(index).getCModality());
		// loadImages sizes its pixel grid from the row and column counts, which is why they are
		// set above before this call.
		engineView.loadImages(currentImages.get(index).getCUrl());// 在这里传进去
	}

	/**
	 * Starts a new empty list, hands the URL to ImageDownloader with a DataResponseCallback bound
	 * to this view and the argument 1, and returns that new list.
	 */
	public ArrayList<ImageInfo> loadThumbnails(String url) {
		thumbnails = new ArrayList<ImageInfo>();
		ImageDownloader.download(url, new DataResponseCallback(this), 1);
		return thumbnails;
	}

	/**
	 * Expects a JSON array of objects, each with a dicom array of studies that each have an items
	 * array. It adds one ImageInfo per study from its first item's CJpg, sized by that study's
	 * item count: studies of 12 and 30 items give two entries sized 12 and 30.
	 */
	public ArrayList<ImageInfo> parseThumbnails(String result) {
		try {
			JSONArray imagesArray = new JSONArray(result);
			for (int i = 0; i < imagesArray.length(); i++) {
				JSONObject imageArrayObj = imagesArray.getJSONObject(i);
				JSONArray studyInfoArr = imageArrayObj.getJSONArray("dicom");
				for (int j = 0; j < studyInfoArr.length(); j++) {
					JSONObject studyInfo = studyInfoArr.getJSONObject(j);
					JSONArray seriesArr = studyInfo.getJSONArray("items");
					// Runs only for k = 0; an empty items array makes getJSONObject(0) throw,
					// which ends the whole parse.
					for (int k = 0; k < 1; k++) {
						JSONObject jsonObj = seriesArr.getJSONObject(k);
						ImageInfo aIamge = new ImageInfo();
						String url = jsonObj.getString("CJpg");
						int totalCount = seriesArr.length();
						aIamge.setImageUrl(url);
						aIamge.setSize(totalCount);
						thumbnails.add(aIamge);
					}
				}
			}
		} catch (JSONException e) {
			// Any JSONException, from a missing key or a bad index, stops parsing; entries added
			// before it remain in thumbnails.
			e.printStackTrace();
		}
		return thumbnails;
	}

	/**
	 * Same nesting as parseThumbnails, but builds one ItemList per study with an ItemEntity for
	 * every item. Each value is read with getString, which throws if the key is absent.
	 */
	public ArrayList<ItemList> parseStudies(String result) {
		try {
			JSONArray imagesArray = new JSONArray(result);
			// 由于返回的数据是由多个数组组成的,所以这里采用双层循环的方式遍历数组信息
			for (int i = 0; i < imagesArray.length(); i++) {
				JSONObject imageArrayObj = imagesArray.getJSONObject(i);
				JSONArray studyInfoArr = imageArrayObj.getJSONArray("dicom");
				for (int j = 0; j < studyInfoArr.length(); j++) {
					JSONObject studyInfo = studyInfoArr.getJSONObject(j);
					ItemList studyData = new ItemList();
					currentImages = new ArrayList<>();
					JSONArray seriesArr = studyInfo.getJSONArray("items");
					for (int k = 0; k < seriesArr.length(); k++) {
						JSONObject jsonObj = seriesArr.getJSONObject(k);
						ItemEntity aIamge = new ItemEntity();
						String iid = jsonObj.getString("IID");
						aIamge.setIid(iid);
						String pid = jsonObj.getString("PID");
						aIamge.setPid(pid);
						String iNum = jsonObj.getString("INum");
						aIamge.setINum(iNum);
						String cjpg = jsonObj.getString("CJpg");
						aIamge.setCJpg(cjpg);
						String cLocalStr = jsonObj.getString("CLocalStr");
						aIamge.setCLocalStr(cLocalStr);
						String cModality = jsonObj.getString("CModality");
						aIamge.setCModality(cModality);
						String cImageType = jsonObj.getString("CImageType");
						aIamge.setCImageType(cImageType);
						String cImageId = jsonObj.getString("CImageID");
						aIamge.setCImageId(cImageId);
						String dsj = jsonObj.getString("DSJ");
						aIamge.setDsj(dsj);
						String cHos = jsonObj.getString("CHos");
						aIamge.setCHos(cHos);
						String cdes = jsonObj.getString("CDes");
						aIamge.setCDes(cdes);
						String cPname = jsonObj.getString("CPName");
						aIamge.setCpName(cPname);
						String cpuId = jsonObj.getString("CPUID");
						aIamge.setCpuid(cpuId);
						String dPdate = jsonObj.getString("DPDate");
						aIamge.setDpDate(dPdate);
						String cSex = jsonObj.getString("CSex");
						aIamge.setCSex(cSex);
						String cAge = jsonObj.getString("CAge");
						aIamge.setCAge(cAge);
						String iSnum = jsonObj.getString("ISNum");
						aIamge.setIsNum(iSnum);
						String iqNum = jsonObj.getString("IQNum");
						aIamge.setIqNum(iqNum);
						String iiNum = jsonObj.getString("IINum");
						aIamge.setIiNum(iiNum);
						String iRow =jsonObj.getString("IRow");
						aIamge.setIRow(iRow);
						String cCol = jsonObj.getString("ICol");
						aIamge.setICol(cCol);
						String cSpace = jsonObj.getString("CSpace");
						aIamge.setCSpace(cSpace);
						String iwl = jsonObj.getString("IWL");
						aIamge.setIwl(iwl);
						String iww = jsonObj.getString("IWW");
						aIamge.setIww(iww);
						String co = jsonObj.getString("CO");
						aIamge.setCo(co);
						String cvec = jsonObj.getString("CVec");
						aIamge.setCVec(cvec);
						String cbZ = jsonObj.getString("CBZ");
						aIamge.setCbz(cbZ);
						String cThick = jsonObj.getString("CThick");
						aIamge.setCThick(cThick);
						String cTre = jsonObj.getString("CTre");
						aIamge.setCTre(cTre);
						String cRect = jsonObj.getString("CRect");
						aIamge.setCRect(cRect);
						String cURL = jsonObj.getString("CURL");
						aIamge.setCUrl(cURL);
						// size is the study's item count and currentSize the 1-based position:
						// with 3 items they run 1/3, 2/3, 3/3.
						int totalCount = seriesArr.length();
						aIamge.setSize(totalCount);
						int index = k + 1;
						aIamge.setCurrentSize(index);
						currentImages.add(aIamge);
					}
					studyData.setItems(currentImages);
					// A study is added only after all its items are parsed, so a JSONException
					// inside it leaves that study out while earlier ones stay.
					studies.add(studyData);
				}
			}
		} catch (JSONException e) {
			// The rest of the input is skipped, and currentImages may hold a partly filled list
			// from the failed study.
			e.printStackTrace();
		}
		return studies;
	}

	/**
	 * The layout manager is horizontal and not reversed. The same URL then serves both thumbnails
	 * and study data, with selection and scroll listeners built on this view.
	 */
	public void setAdapter(String aUrl) {
		layoutManager = new LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);
		loadThumbnails(aUrl);
		adapter.setListener(new StudySelectListener(this));
		recyclerView.addOnScrollListener(new PageScrollListener(this));
		requestStudies(aUrl);
	}

	/**
	 * 设置响应点击事件
	 */
	public void setOnClick() {
		pictureRadio.setOnClickListener(new ToggleMainPicListener(this));
		functionRadio.setOnClickListener(new ToggleFunctionListener(this));
		prevFastView.setOnClickListener(new ScrollLeftListener(this));
		nextFastView.setOnClickListener(new ScrollRightListener(this));
		lastView.setOnClickListener(new PrevPageListener(this));
		nextView.setOnClickListener(new NextPageListener(this));
	}

}
