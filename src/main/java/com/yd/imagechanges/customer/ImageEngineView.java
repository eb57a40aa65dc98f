/*
 * Custom View that turns a cols-by-rows grid of short pixel values into an RGB_565 bitmap and
 * draws it through a Matrix, painting window values, series and patient text and a border over it.
 * The expected order is setiRow/setiCol and setWw/setWl, then loadImages, which sizes pixelData
 * and the per-URL buffers and starts one ImageDownloadThread per comma-separated URL. renderBitmap
 * maps every value through the current window, optional pseudo-color and inversion into the
 * bitmap. fitImage, fitToViewport and rotate90 change only the matrix used by onDraw.
 */
package com.yd.imagechanges.customer;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.yd.imagechanges.entity.FileCache;

public class ImageEngineView extends View {

	/**
	 * Shown window: setWindow sets it, setWwAndWl shifts it, and refresh copies the defaults back.
	 */
	private int windowWidth;
	private int windowLevel;
	/**
	 * Written only by setWw and setWl, together with the shown window.
	 */
	private int defaultWidth;
	private int defaultLevel;

	private boolean pseudoColor;
	/**
	 * Set by loadImages so that the next renderBitmap drops the old bitmap and allocates one
	 * matching pixelData.
	 */
	private boolean needsRebuild;
	private boolean inverted;
	private boolean windowEnabled;
	private boolean checked;

	/**
	 * Static, so every instance shares it; toggleDrag in one view flips it for all.
	 */
	private static boolean canDrag = false;
	private static boolean measureDistance = false;

	/**
	 * Package-private like rows, cols, pixelData and the byte buffers, so classes in this package
	 * can reach them. loadImages resets loadedCount, rawSlices, pixelBuffer and pixelData for each
	 * load.
	 */
	int loadedCount;
	int rows;
	byte[] rawBytes;
	byte[][] rawSlices;

	private short[] sliceBuffer;
	private short[][] pixelBuffer;
	/**
	 * Indexed [x][y]: the first dimension has cols entries and becomes the bitmap width.
	 */
	short[][] pixelData;

	private Matrix matrix;
	private Bitmap bitmap;
	/**
	 * Multiple of 90 in 0..270, advanced by rotate90 and reset to 0 whenever fitImage or
	 * fitToViewport rebuild the matrix.
	 */
	private int rotation;

	Handler handler;
	private PointF lastPoint;
	private int scaleStep;
	private float scale;

	ProgressDialog progressDialog;
	private boolean flipped;
	private boolean hasBeenDragged;
	private String urlList;
	private int imageIndex;
	private int imageCount;
	private String seriesDesc;
	int cols;

	/**
	 * Corner strings start as the text null and are replaced by setCornerMessage.
	 */
	private String bottomLeftText = "null";
	private String bottomRightText = "null";
	private String topRightText = "null";
	private float colorSpace;
	private String nameText;
	private String sexText;
	private String ageText;
	private String measureTag = "onMeasure-->";

	public ImageEngineView(Context context) {
		super(context);
		rotation = 0;
		sliceBuffer = null;
		pixelData = null;
		pixelBuffer = null;
		handler = new Handler();
		loadedCount = 0;
		lastPoint = new PointF();
		scaleStep = 0;
		scale = 0;
		matrix = new Matrix();
		windowWidth = 0;
		windowLevel = 0;
		defaultWidth = 0;
		defaultLevel = 0;
		hasBeenDragged = false;
		pseudoColor = false;
		inverted = false;
		flipped = false;
		needsRebuild = false;
		windowEnabled = true;
		checked = false;
	}

	public ImageEngineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rotation = 0;
		sliceBuffer = null;
		pixelData = null;
		pixelBuffer = null;
		handler = new Handler();
		loadedCount = 0;
		lastPoint = new PointF();
		scaleStep = 0;
		scale = 0;
		matrix = new Matrix();
		windowWidth = 0;
		windowLevel = 0;
		defaultWidth = 0;
		defaultLevel = 0;
		hasBeenDragged = false;
		pseudoColor = false;
		inverted = false;
		flipped = false;
		needsRebuild = false;
		windowEnabled = true;
		checked = false;
		// Only this constructor creates loader; otherwise the three constructors set the same
		// defaults.
		loader = new FileCache(context);
	}

	public ImageEngineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		rotation = 0;
		sliceBuffer = null;
		pixelData = null;
		pixelBuffer = null;
		handler = new Handler();
		loadedCount = 0;
		lastPoint = new PointF();
		scaleStep = 0;
		scale = 0;
		matrix = new Matrix();
		windowWidth = 0;
		windowLevel = 0;
		defaultWidth = 0;
		defaultLevel = 0;
		hasBeenDragged = false;
		pseudoColor = false;
		inverted = false;
		flipped = false;
		needsRebuild = false;
		windowEnabled = true;
		checked = false;
	}

	FileCache loader;
	public static final Object lock = new Object();

	/**
	 * 矩阵的大小
	 */
	private void fitToViewport(float imageWidth, float imageHeight) {
		// A fresh matrix discards rotation and any earlier transform. The scale is the smaller of
		// width/cols and height/rows, and the image is centred on the other axis: a 1000×800 area
		// and a 512×512 image give 1.953 and 1.5625, so scale 1.5625 and an x offset of (1000 −
		// 800) / 2 = 100.
		matrix = new Matrix();
		rotation = 0;
		float scaleX = imageWidth / cols;
		float scaleY = imageHeight / rows;
		if (scaleX > scaleY) {
			matrix.postScale(scaleY, scaleY);
			matrix.postTranslate((imageWidth - cols * scaleY) / 2, 0);
			Log.i("调用了initData-y-》", "**" + scaleY + "**" + getWidth() + "**"
					+ getHeight() + matrix.toString());
		} else {
			matrix.postScale(scaleX, scaleX);
			matrix.postTranslate(0, (imageHeight - rows * scaleX) / 2);
			Log.i("调用了initData-x-》", "**" + scaleX + "**" + getWidth() + "**"
					+ getHeight() + matrix.toString());
		}
		invalidate();
	}

	/**
	 * AT_MOST and EXACTLY both return the spec size; UNSPECIFIED returns a fixed 1500.
	 */
	private int measureSize(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int measureSize = MeasureSpec.getSize(measureSpec);
		int result = 0;

		switch (mode) {
		case MeasureSpec.AT_MOST:
			result = measureSize;
			Log.e(measureTag, "子容器可以是声明大小内的任意大小");
			Log.e(measureTag, "大小为:" + measureSize);
			break;
		case MeasureSpec.EXACTLY:
			result = measureSize;
			Log.e(measureTag, "父容器已经为子容器设置了尺寸,子容器应当服从这些边界,不论子容器想要多大的空间");
			Log.e(measureTag, "大小为:" + measureSize);
			break;

		case MeasureSpec.UNSPECIFIED:
			result = 1500;
			Log.e(measureTag, "父容器对于子容器没有任何限制,子容器想要多大就多大");
			Log.e(measureTag, "大小为:" + measureSize);
			break;
		}
		return result;
	}

	final void fitImage() {
		// Same fit as fitToViewport but taken from the current view size, so it gives a real fit
		// only once the view has a width and height.
		matrix = new Matrix();
		rotation = 0;
		float scaleX = (float) getWidth() / cols;
		float scaleY = (float) getHeight() / rows;
		if (scaleX > scaleY) {
			matrix.postScale(scaleY, scaleY);
			matrix.postTranslate((getWidth() - cols * scaleY) / 2, 0);
			Log.i("调用了initData-y-》", "**" + scaleY + "**" + getWidth() + "**"
					+ getHeight() + matrix.toString());
		} else {
			matrix.postScale(scaleX, scaleX);
			matrix.postTranslate(0, (getHeight() - rows * scaleX) / 2);
			Log.i("调用了initData-x-》", "**" + scaleX + "**" + getWidth() + "**"
					+ getHeight() + matrix.toString());
		}
		invalidate();
	}

	public void refresh() {
		// Restores the window values last given to setWw and setWl, and the unrotated fit.
		windowWidth = defaultWidth;
		windowLevel = defaultLevel;
		if (bitmap != null) {
			fitImage();
			renderBitmap();
		}
	}

	public void logImageSize(int index) {
		Log.i("第" + index + "个图片的宽和高为--》", "宽度：" + getWidth() + "**高度："
				+ getHeight());
	}

	public void setWindow(int width, int level) {
		windowWidth = width;
		windowLevel = level;
		renderBitmap();
		invalidate();
	}

	public void loadImages(String urls) {
		// Announces the start with a broadcast carrying a msg extra, then shows an indeterminate
		// dialog that cannot be cancelled; the dialog is kept in progressDialog.
		Intent intent = new Intent("com.yd.imagechanges.customer");
		intent.putExtra("msg", "开始下载");
		getContext().sendBroadcast(intent);
		progressDialog = ProgressDialog.show(getContext(), "提示", "正在加载......",
				true, false);
		progressDialog.show();
		urlList = urls;
		// Sized [cols][rows] from the values set beforehand, so setiCol and setiRow must be called
		// before this.
		pixelData = new short[cols][rows];
		needsRebuild = true;
		// One download per comma-separated URL, and pixelBuffer and rawSlices get one slot per
		// URL.
		String[] imageUrls = urls.split(",");
		pixelBuffer = new short[imageUrls.length][];
		rawSlices = new byte[imageUrls.length][];
		loadedCount = 0;
		// A single URL runs on its own thread as part 1 of 1. More URLs go to a pool of three
		// threads, each task given its 1-based position and the total, so five URLs give tasks 1/5
		// to 5/5 with at most three running at once.
		if (imageUrls.length == 1)
			new ImageDownloadThread(this, imageUrls[0], 1, 1).start();
		else {
			ExecutorService exec = Executors.newFixedThreadPool(3);
			for (int index = 0; index < imageUrls.length; index++)
				exec.execute(new ImageDownloadThread(this, imageUrls[index],
						index + 1, imageUrls.length));
			// shutdown lets queued tasks finish but accepts no new ones; this method returns
			// without waiting for them.
			exec.shutdown();
		}
	}

	public void toggleDrag() {
		canDrag = !canDrag;
		invalidate();
	}

	public void toggleInvert() {
		Log.i("在自定义控件里面", "你点击了翻转的按钮");
		inverted = !inverted;
		if (bitmap != null) {
			renderBitmap();
			invalidate();
		}
	}

	public void togglePseudoColor() {
		pseudoColor = !pseudoColor;
		if (bitmap != null)
			renderBitmap();
	}

	public void rotate90() {
		if (bitmap == null)
			return;
		// Reads scale and translation back from the matrix. After a quarter turn the scale sits in
		// the skew entry m[1] while m[0] becomes 0, hence the fallback.
		float[] m = new float[9];
		matrix.getValues(m);
		float currentScale = Math.abs(m[0]);
		if (currentScale == 0)
			currentScale = Math.abs(m[1]);
		float dx = m[2], dy = m[5];

		// The bitmap is cols wide and rows high; at 90 and 270 degrees it shows turned.
		float currentWidth = rotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
		float currentHeight = rotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
		// The pivot comes from the current translation plus half the shown size. The switch then
		// shifts it for the angle reached.
		float anchorX = (float) (dx + ((currentWidth / 2.0) * currentScale));
		float anchorY = (float) (dy + ((currentHeight / 2.0) * currentScale));

		// The pivot is the shown image's centre, shifted by the switch for the angle reached.
		// Scale 2, bitmap 512×256 and translation (0, 100) at rotation 0 give (512, 356); the new
		// angle 90 has no case, so the turn is about that point.
		int currentAngle = rotation;
		currentAngle = (currentAngle + 90) % 360;
		rotation = currentAngle;
		switch (currentAngle) {
		case 0:
			anchorY -= (currentHeight * currentScale);
			break;
		case 180:
			anchorX -= (currentWidth * currentScale);
			break;
		case 270:
			anchorY -= (currentHeight * currentScale);
			anchorX -= (currentWidth * currentScale);
			break;
		}
		// postRotate composes with the existing matrix, so turns accumulate; four calls bring
		// rotation back to 0.
		matrix.postRotate(90, anchorX, anchorY);
		invalidate();
	}

	/**
	 * 根据WL WW的大小刷新界面
	 */
	public void renderBitmap() {
		// Any old bitmap is recycled and a new RGB_565 one is allocated with pixelData's width and
		// height; System.gc only asks the runtime to collect.
		if (needsRebuild) {
			if (bitmap != null && !bitmap.isRecycled()) {
				Log.i("释放内存", "释放内存释放内存释放内存释放内存");
				bitmap.recycle();
				bitmap = null;
			}
			System.gc();
			bitmap = Bitmap.createBitmap(pixelData.length, pixelData[0].length,
					Bitmap.Config.RGB_565);
			Log.i("创建bitmap", "--------------------->");
			needsRebuild = false;
		}
		// With WL 40 and WW 400 the bounds are −160 and 240, so a value of 40 gives (200 / 400) ×
		// 255 = 127. Values at or above 240 give 255, and values at or below −160 give 0. With WW
		// 0 both bounds equal WL and the division is never reached.
		if (pixelData != null)
			for (int i = 0; i < pixelData.length; i++) {
				for (int j = 0; j < pixelData[0].length; j++) {
					short pixelValue = pixelData[i][j];
					int pixelGrayValue = -1;
					if (pixelValue >= windowLevel + (windowWidth / 2))
						pixelGrayValue = 255;
					else if (pixelValue <= (windowLevel - (windowWidth / 2)))
						pixelGrayValue = 0;
					else
						pixelGrayValue = (int) (((float) (pixelValue - (windowLevel - (windowWidth / 2))) / (float) windowWidth) * 255.0);
					// Pseudo-color keeps 0..5 gray, then ramps through blue, cyan, green and
					// yellow to red in bands of 51; gray 180 gives (255, 186, 0).
					if (pseudoColor) {
						int[] rgb = { 0, 0, 0 };
						if (pixelGrayValue < 5 || pixelGrayValue == 5) {
							rgb[0] = pixelGrayValue;
							rgb[1] = pixelGrayValue;
							rgb[2] = pixelGrayValue;
						} else if (pixelGrayValue < 51 || pixelGrayValue == 51) {
							rgb[1] = pixelGrayValue * 5;
							rgb[2] = 255;
						} else if (pixelGrayValue <= 102) {
							rgb[1] = 255;
							rgb[2] = 255 - (pixelGrayValue - 51) * 5;
						} else if (pixelGrayValue <= 153) {
							rgb[0] = (pixelGrayValue - 102) * 5;
							rgb[1] = 255;
						} else if (pixelGrayValue <= 204) {
							rgb[0] = 255;
							rgb[1] = (int) (255 - (((double) (pixelGrayValue - 153) * 128.0 / 51) + 0.5));
						} else if (pixelGrayValue <= 255) {
							rgb[0] = 255;
							rgb[1] = (int) (127 - (((double) (pixelGrayValue - 204) * 127.0 / 51) + 0.5));
						} else {
							rgb[0] = pixelGrayValue;
							rgb[1] = pixelGrayValue;
							rgb[2] = pixelGrayValue;
						}
						// Inversion subtracts each channel from 255 after the color step, so it
						// applies to pseudo-color too.
						if (inverted)
							bitmap.setPixel(i, j, Color.argb(255, 255 - rgb[0],
									255 - rgb[1], 255 - rgb[2]));
						else
							bitmap.setPixel(i, j,
									Color.argb(255, rgb[0], rgb[1], rgb[2]));
					} else {
						if (inverted)
							bitmap.setPixel(i, j, Color.argb(255,
									255 - pixelGrayValue, 255 - pixelGrayValue,
									255 - pixelGrayValue));
						else
							bitmap.setPixel(i, j, Color.argb(255,
									pixelGrayValue, pixelGrayValue,
									pixelGrayValue));
					}
				}
			}
		invalidate();
	}

	public boolean getCanDrag() {
		return canDrag;
	}

	public boolean getISCHECKED() {
		return checked;
	}

	public boolean getMEASUREDISTANCE() {
		return measureDistance;
	}

	/**
	 * Returns the live matrix, not a copy, so a caller's changes move the image at the next draw.
	 */
	@Override
	public Matrix getMatrix() {
		return matrix;
	}

	public int getWl() {
		return windowLevel;
	}

	public int getWw() {
		return windowWidth;
	}

	public float getcSpace() {
		return colorSpace;
	}

	public int getiCol() {
		return cols;
	}

	public int getiRow() {
		return rows;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Clears to transparent, then draws the bitmap through the matrix with bitmap filtering
		// on.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		if (bitmap != null) {
			Paint localPaint = new Paint();
			localPaint.setFilterBitmap(true);
			Log.i("调用onDraw（）", "bitmap不为空" + matrix.toString());
			canvas.drawBitmap(bitmap, matrix, localPaint);
		}

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLUE);
		paint.setTextSize(25);
		canvas.drawText("WW:" + windowWidth, 5, getHeight() - 55, paint);
		canvas.drawText("WL:" + windowLevel, 150, getHeight() - 55, paint);

		paint.setTextSize(25);
		paint.setColor(Color.BLUE);
		canvas.drawText("Im:" + imageIndex + "/" + imageCount, 5, 30, paint);
		paint.setColor(Color.YELLOW);
		canvas.drawText("Se:" + seriesDesc, 5, 55, paint);
		if (bottomLeftText != null)
			canvas.drawText(bottomLeftText, 5, getHeight() - 30, paint);
		if (bottomRightText != null)
			canvas.drawText(bottomRightText, getWidth() - 230,
					getHeight() - 30, paint);

		if (topRightText != null)
			canvas.drawText(topRightText, getWidth() - 50, 30, paint);

		// Plain concatenation, so any of the three not yet set prints as null.
		canvas.drawText(nameText + sexText + ageText, getWidth() - 160, 55,
				paint);

		// 根据选中状态设置边框颜色
		if (checked) {
			paint.setColor(Color.YELLOW);
		} else {
			paint.setColor(Color.GRAY);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		canvas.drawRect(2, 2, getWidth(), getHeight(), paint);
		this.clearAnimation();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		float width = measureSize(widthMeasureSpec);
		float height = measureSize(heightMeasureSpec);
		fitToViewport(width, height);
	}

	public void setCanDrag(boolean isCanDrag) {
		canDrag = isCanDrag;
	}

	/**
	 * Only stores the values, which appear at the next draw. size/totalSize show as Im at top
	 * left, iqNum as Se below it, thickness at bottom left, year at bottom right and mode at top
	 * right.
	 */
	public void setCornerMessage(int size, int totalSize, String iqNum,
			String thickness, String pName, String sex, String age,
			String year, String mode) {
		imageIndex = size;
		imageCount = totalSize;
		seriesDesc = iqNum;
		bottomLeftText = thickness;
		nameText = pName;
		sexText = sex;
		ageText = age;
		bottomRightText = year;
		topRightText = mode;
	}

	/**
	 * Selects the yellow or gray border in onDraw but does not redraw by itself.
	 */
	public void setISCHECKED(boolean isChecked) {
		checked = isChecked;
	}

	/**
	 * Sets the flag outright and re-renders, whereas togglePseudoColor flips it.
	 */
	public void setISPSEUDOCOLOR(boolean ispseudoColor) {
		pseudoColor = ispseudoColor;
		renderBitmap();
	}

	public void setISWINDOW(boolean iswindow) {
		windowEnabled = iswindow;
	}

	public void setMEASUREDISTANCE(boolean MEASUREDISTANCE) {
		measureDistance = MEASUREDISTANCE;
	}

	/**
	 * Copies the values into this view's own matrix, so the caller's object stays separate.
	 */
	public void setMatrix(Matrix matrix) {
		this.matrix.set(matrix);
		Log.i("设置矩阵--》", "在imageEngineView里面设置矩阵");
		renderBitmap();
		invalidate();
	}

	/**
	 * Also becomes the level that refresh restores; setWw does the same for width.
	 */
	public void setWl(int wl) {
		windowLevel = wl;
		defaultLevel = wl;
	}

	public void setWw(int ww) {
		windowWidth = ww;
		defaultWidth = ww;
	}

	/**
	 * Relative change: 400/40 with (10, −5) becomes 410/35, and the defaults stay as they were.
	 */
	public void setWwAndWl(int ww, int wl) {
		windowWidth += ww;
		windowLevel += wl;
		renderBitmap();
	}

	public void setcSpace(float cSpace) {
		colorSpace = cSpace;
	}

	/**
	 * Only stored; it takes effect at the next loadImages and fit.
	 */
	public void setiCol(int col) {
		cols = col;
	}

	public void setiRow(int row) {
		rows = row;
	}
}
