/*
 * Builds a strip of labeled filter thumbnails and applies the chosen filter to the full image.
 * buildView creates the list and starts ThumbnailTask, which fills previews and labels off the UI
 * thread and posts ThumbnailDoneRunnable through handler to attach the adapter. A tap goes through
 * FilterItemClickListener and FilterApplyThread into applyFilter on sourceBitmap, and
 * FilterResultRunnable then calls selectItem. Each apply method converts the bitmap to an int
 * array, runs one or two library filters and builds a new ARGB_8888 bitmap, reusing the pixels
 * field. The constructor must run first so the labels load and handler is bound.
 */
package com.ta.voicetag.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jabistudio.androidjhlabs.filter.SmearFilter;
import com.jabistudio.androidjhlabs.filter.GainFilter;
import com.jabistudio.androidjhlabs.filter.GrayscaleFilter;
import com.jabistudio.androidjhlabs.filter.HSBAdjustFilter;
import com.jabistudio.androidjhlabs.filter.LevelsFilter;
import com.jabistudio.androidjhlabs.filter.DissolveFilter;
import com.jabistudio.androidjhlabs.filter.PosterizeFilter;
import com.jabistudio.androidjhlabs.filter.PointillizeFilter;
import com.jabistudio.androidjhlabs.filter.NoiseFilter;
import com.jabistudio.androidjhlabs.filter.RGBAdjustFilter;
import com.jabistudio.androidjhlabs.filter.ColorHalftoneFilter;
import com.jabistudio.androidjhlabs.filter.DeinterlaceFilter;
import com.jabistudio.androidjhlabs.filter.SphereFilter;
import com.jabistudio.androidjhlabs.filter.StampFilter;
import com.jabistudio.androidjhlabs.filter.ThresholdFilter;
import com.jabistudio.androidjhlabs.filter.TritoneFilter;
import com.jabistudio.androidjhlabs.filter.co;
import com.jabistudio.androidjhlabs.filter.GlowFilter;
import com.jabistudio.androidjhlabs.filter.ContrastFilter;
import com.jabistudio.androidjhlabs.filter.GaussianFilter;
import com.jabistudio.androidjhlabs.filter.EmbossFilter;
import com.ta.voicetag.adapter.FilterRowHolder;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.AppConstants;
import com.ta.voicetag.ui.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Class is responsible for generating thumbnails according to applied custom filters
 */

public class FilterPreviewer {
    /**
     * Display names for the filters. They are static and so shared by every instance; each
     * constructor reloads all of them from resources through loadFilterNames, and ThumbnailTask
     * reads them when it pairs labels with previews.
     */
    public static String filterNormal = "";
    public static String filterEnhance = "";
    public static String filterDarken = "";
    public static String filterPolaroid = "";
    public static String filterWarm = "";
    public static String filterCool = "";
    public static String filterSepia = "";
    public static String filterBlackAndWhite = "";
    public static String filterPosterize = "";
    public static String filterPainting = "";
    public static String filterDissolve = "";
    public static String filterNegative = "";
    public static String filterMelt = "";
    public static String filterToy = "";
    public static String filterSoft = "";
    public static String filterBright = "";
    public static String filterPop1 = "";
    public static String filterPop2 = "";
    public static String filterGloomy = "";
    public static String filterBump = "";
    public static String filterDreamy = "";
    public static String filterMarker = "";
    public static String filterCartoon = "";
    public static String filterMosaic = "";
    public static String filterStone = "";
    public static String filterColorPencil = "";
    public static String filterTv = "";
    public static String filterFishEye = "";
	HashMap filterCache = new HashMap();
	/**
	 * Parallel lists: ThumbnailTask adds a bitmap to previews and then its name to labels, so the
	 * same index refers to one filter in both. They are filled on a worker thread and handed to
	 * the adapter only once ThumbnailDoneRunnable runs.
	 */
	ArrayList previews = new ArrayList();
	ArrayList labels = new ArrayList();
	/**
	 * Full-size image given to the constructor. Taps filter this one, while the bitmap passed to
	 * buildView is used only for thumbnails.
	 */
	Bitmap sourceBitmap;
	/**
	 * Other classes cast this to Activity and to ImageEffectActivity, so the constructor must
	 * receive an ImageEffectActivity.
	 */
	Context context;
	private Resources resources;
	Handler handler;
	ImageView targetView;
	HorizontalListView listView;
	/**
	 * Reassigned by showProgressAndStart and by each tap; whoever dismisses it dismisses whichever
	 * dialog the field holds at that moment.
	 */
	Dialog progressDialog;
	/**
	 * Stays -1, and selectedView stays null, until selectItem runs for the first time.
	 */
	protected int selectedIndex = -1;
	protected View selectedView;
	/**
	 * Scratch array overwritten by every apply method; it holds only the pixels of the most recent
	 * filter result.
	 */
	private int[] pixels;

	public FilterPreviewer(Context context, Bitmap bitmap, ImageView view){
		this.targetView = view;
		this.sourceBitmap = bitmap;
		this.context = context;
		resources = this.context.getResources();
		// Labels must be loaded before buildView starts ThumbnailTask, which reads the static
		// names.
		loadFilterNames();
		// A Handler made without a Looper binds to the constructing thread. Building this object
		// on the UI thread is therefore what makes ThumbnailTask's post run there.
		handler = new Handler();
	}
	
	private void showProgressAndStart(Bitmap b){
     	// The dialog is shown before the thread starts, so ThumbnailDoneRunnable finds one to
     	// dismiss. Because it is cancelable, it can be closed early while the thumbnails keep
     	// building.
     	progressDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
     	progressDialog.setContentView(R.layout.progress_dialog);
     	progressDialog.setCancelable(true);
     	progressDialog.show();
		new ThumbnailTask(this, b).start();
	}
	
	/**
	 * Divides a percentage by 100; for example, 0.15 gives 0.0015 and 25 gives 0.25.
	 */
	private float percentToFactor(double d) {
		return (float)(d / 100d);
	}
	
	/**
	 * Maps an offset around zero to a multiplier around one: -20 gives 0.8, 0 gives 1.0 and 50
	 * gives 1.5.
	 */
	private float offsetToFactor(int d) {
		return ((d + 100)) / 100f;
	}
	
	
	/**
	 * Dispatches a row index to its filter method and returns the new bitmap. Cases 0 to 7 call
	 * the same methods in the same order in which ThumbnailTask adds previews, so index i of the
	 * preview list maps to case i; keep both in step when adding or moving filters. An action
	 * outside 0 to 27 leaves result null, and null is returned.
	 */
	Bitmap applyFilter(int action, Bitmap b){
		Bitmap result = null;
		switch(action){
		    case 0:
			  result = applyOriginal(b);
			  break;
		    case 1:
			  result = applyBrightness(b);
			  break;
		    case 2:
			  result = applyPolaroid(b);
			  break;
		    case 3:
			  result = applyDreamyEffect(b);
			  break;
		    case 4:
			  result = applyPop1Effect(b);
			  break;			  
		    case 5:
			  result = applyGloomyEffect(b);
			  break;			
		    case 6:
			  result = applyDuotone(b);
			  break;
		    case 7:
			  result = applyCartoonEffect(b);
			  break;
		    case 8:
			  result = applyTone(b);
			  break;
		    case 9:
			  result = applyContrast(b);
			  break;
		    case 10:
			  result = applyMeltEffect(b);
			  break;
		    case 11:
			  result = applyDissolveEffect(b);
			  break;
		    case 12:
			  result = applyStripeEffect(b);
			  break;
		    case 13:
			  result = applyMarkerEffect(b);
			  break;
		    case 14:
			  result = applyToyFilter(b);
			  break;
		    case 15:
			  result = applyPosterizeEffect(b);
			  break;
		    case 16:
			  result = applyMosaic(b);
			  break;
		    case 17:
			  result = applyVignette(b);
			  break;
		    case 18:
			  result = applyStoneEffect(b);
			  break;
		    case 19:
			  result = applyFishEyeDistort(b);
			  break;
		    case 20:
			  result = applyBlend(b);
			  break;
		    case 21:
			  result = applyNoise(b);
			  break;			  
		    case 22:
			  result = applyNegativeEffect(b);
			  break;
		    case 23:
			  result = applySoftGlow(b);
			  break;
		    case 24:
			  result = applyBumpEffect(b);
			  break;
		    case 25:
			  result = applyPaintingEffect(b);
			  break;
		    case 26:
			  result = applyGrayscale(b);
			  break;	  
		    case 27:
                  // crop to a centered square before applying the effect
                  int tempwidth= b.getWidth() <= b.getHeight() ? b.getWidth() : b.getHeight();
                  int tempheight= b.getWidth() <= b.getHeight() ? b.getWidth() : b.getHeight();
                  // Both sides equal the shorter one, so extractThumbnail takes the centred
                  // square: an 800 by 600 image becomes 600 by 600, and applyEmboss then uses
                  // radius 300.
                  b = ThumbnailUtils.extractThumbnail(b, tempwidth, tempheight);
			  result = applyEmboss(b);
			  break;
	    }
		return result;
	}
	
	/**
	 * Does the same division by 100 as percentToFactor, but on an int; for example, 40 gives 0.4.
	 */
	private float percentToRatio(int p){
		return p/100f;
	}
	
	/**
	 * Overwrites the static names on every call, so once a new instance is built, all instances
	 * see its strings.
	 */
	private void loadFilterNames(){
		filterNormal = resources.getString(R.string.filter_Normal);
		filterEnhance = resources.getString(R.string.filter_Enhance);
		filterDarken = resources.getString(R.string.filter_Darken);
		filterPolaroid = resources.getString(R.string.filter_Polaroid);
		filterWarm = resources.getString(R.string.filter_Warm);
		filterCool = resources.getString(R.string.filter_Cool);
		filterSepia = resources.getString(R.string.filter_Sepia);
		filterBlackAndWhite = resources.getString(R.string.filter_BlackAndWhite);
		filterPosterize = resources.getString(R.string.filter_Posterize);
		filterPainting = resources.getString(R.string.filter_Painting);
		filterDissolve = resources.getString(R.string.filter_Dissolve);
		filterNegative = resources.getString(R.string.filter_Negative);
		filterMelt = resources.getString(R.string.filter_Melt);
		filterToy = resources.getString(R.string.filter_TOY);
		filterSoft = resources.getString(R.string.filter_Soft);
		filterBright = resources.getString(R.string.filter_Bright);
		filterPop1 = resources.getString(R.string.filter_Pop_1);
		filterPop2 = resources.getString(R.string.filter_Pop_2);
		filterGloomy = resources.getString(R.string.filter_Gloomy);
		filterBump = resources.getString(R.string.filter_Bump);
		filterDreamy = resources.getString(R.string.filter_Dreamy);
		filterMarker = resources.getString(R.string.filter_Marker);
		filterCartoon = resources.getString(R.string.filter_Cartoon);
		filterMosaic = resources.getString(R.string.filter_Mosaic);
		filterStone = resources.getString(R.string.filter_Stone);
		filterColorPencil = resources.getString(R.string.filter_Color_pencil);
		filterTv = resources.getString(R.string.filter_TV);
		filterFishEye = resources.getString(R.string.filter_Fish_eye);
	}
	
	public Bitmap applyTone(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		RGBAdjustFilter filter = new RGBAdjustFilter();
		
		  // Case 8: red factor 0.5, green 0.75 and blue 0.0.
		  filter.setRFactor(0.5f);
		  filter.setGFactor(0.75f);
		  filter.setBFactor(0.0f);
		pixels = filter.filter(pixels, w, h);
		// createBitmap copies the filtered colors into a new ARGB_8888 bitmap, starting at index 0
		// with a row stride of w and reading w*h ints (12 for a 4 by 3 image). The other apply
		// methods end the same way.
		return Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyBlend(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		GaussianFilter filter = new GaussianFilter();
		
		  // Case 20: a GaussianFilter with only its radius set, to 1.
		  filter.setRadius(1f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
    }
	
	/**
	 * Case 9. It uses the same ContrastFilter as applyBrightness and applyPop1Effect and differs
	 * only in values: brightness 1.3 and contrast 1.95 here, against 1.15/1.9 and 0.75/1.5.
	 */
	public Bitmap applyContrast(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		ContrastFilter filter = new ContrastFilter();
		
		  filter.setBrightness(1.3f);
		  filter.setContrast(1.95f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
    }
	
	/**
	 * Builds the thumbnail strip. Its height is the thumb size plus 34, 32 or 19 px for the label,
	 * depending on icon size. Rows appear only after ThumbnailDoneRunnable attaches the
	 * adapter.
	 */
	public View buildView(Bitmap sampleBitmap){
		// A new list view is made on each call. ThumbnailDoneRunnable later sets the adapter on
		// whichever view this field holds when it runs.
		listView = new HorizontalListView(context, null);
	  // getIconSize is compared to the high and medium constants; any other value falls through to
	  // the smallest label allowance.
	  if(AppUtils.getIconSize(context) == AppConstants.iconSizeHigh){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AppUtils.getThumbSize(context)+34);
		listView.setLayoutParams(lp);
	  }
	  else if(AppUtils.getIconSize(context) == AppConstants.iconSizeMedium){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AppUtils.getThumbSize(context)+32);
		listView.setLayoutParams(lp);
	  }
	  else{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AppUtils.getThumbSize(context)+19);
		listView.setLayoutParams(lp);
	  }

		// Thumbnail generation starts here and runs in the background. The click listener is set
		// right after, before this method returns, so it is in place whenever the adapter is
		// attached.
		showProgressAndStart(sampleBitmap);
		listView.setOnItemClickListener(new FilterItemClickListener(this));
		return listView;
	}
	/**
	 * Returns the live list that ThumbnailTask fills, not a copy.
	 */
	public ArrayList getPreviews(){
		return previews;
	}
	/**
	 * Called on the UI thread by FilterResultRunnable to move the selection. The old view loses
	 * its selected state and its image background goes back to the submenu color; then the new
	 * view is selected and its image background turns white. Views without a FilterRowHolder tag
	 * still change selected state but keep their background.
	 */
	void selectItem(View view, int position) {
	    selectedIndex = position;
	    if(selectedView != null) {
	      selectedView.setSelected(false);
          FilterRowHolder rowHolder = (FilterRowHolder) selectedView.getTag();
          if(rowHolder != null) {
              rowHolder.image.setBackgroundColor(context.getResources().getColor(R.color.submenu_bg_color));
          }
	    }
	    selectedView = view;
	    view.setSelected(true);
        FilterRowHolder rowHolder = (FilterRowHolder) selectedView.getTag();
        if(rowHolder != null) {
            rowHolder.image.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
	}
	
	/**
	 * Stays -1 until a filter result has been shown for the first time.
	 */
	public int getSelectedIndex() {
	    return selectedIndex;
	  }
	
		/**
		 * Case 0 and the first thumbnail. It returns the same bitmap object with no copy, so the
		 * first preview and the image passed in are one instance.
		 */
		public Bitmap applyOriginal(Bitmap orginalImage) {
		return orginalImage;
 }

	/**
	 * Case 27, run after applyFilter has cropped the image to a square. The SphereFilter is
	 * centred at (0.5, 0.5) with refraction index 2.
	 */
	public Bitmap applyEmboss(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		SphereFilter filter = new SphereFilter();
		
		  filter.setCentreX(0.5f);
		  filter.setCentreY(0.5f);
		  // Uses integer division, so a width of 601 gives radius 300. On the square from case 27
		  // this is half of both sides.
		  filter.setRadius(w / 2);
		  filter.setRefractionIndex(2f);
		  pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
    }
   
	/**
	 * Null until selectItem has run once.
	 */
	protected View getSelectedView() {
		return selectedView;
	}
	
	/**
	 * GrayscaleFilter runs first and its output feeds RGBAdjustFilter. Swapping the two filters gives a different image.
	 */
	public Bitmap applyPolaroid(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		GrayscaleFilter filter1 = new GrayscaleFilter();
		pixels = filter1.filter(pixels, w, h);
		// Case 2 and the third thumbnail. After the grayscale pass, red is adjusted by 0.45, green
		// by 0.25 and blue by -0.35.
		RGBAdjustFilter bs = new RGBAdjustFilter();
		
		  bs.setRFactor(0.45f);
		  bs.setGFactor(0.25f);
		  bs.setBFactor(-0.35f);
		pixels = bs.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
   
	/**
	 * Live list of names, parallel to getPreviews by index.
	 */
	public ArrayList getLabels(){
		return labels;
	}
	public Bitmap applyGrayscale(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		co filter = new co();
		
		  filter.b(0.00f);
		  filter.c(1.00f);
		  filter.a(0.00f);
		  filter.d(0.00f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyPosterizeEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		PosterizeFilter filter = new PosterizeFilter();
		
		  // Case 15: the filter is set to 20 levels.
		  filter.setNumLevels(20);
		  filter.a(95f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyPaintingEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		SmearFilter filter = new SmearFilter();
		
		  // Case 25: smear density 1, scatter 0.4 and angle 0.98.
		  filter.setDensity(1f);
		  filter.setScatter(0.4f);
		  filter.setAngle(0.98f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyBumpEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		PointillizeFilter filter = new PointillizeFilter();
		
		    filter.setEdgeColor(-16777216);
		    filter.setGridType(1);
		    filter.setScale(5.0f);
		    // Case 24. percentToFactor divides by 100, so randomness becomes 0.0015 and the
		    // fuzziness below becomes 0.001.
		    filter.setRandomness(percentToFactor(0.15));
		    filter.setAmount(0.0f);
		    filter.setFuzziness(percentToFactor(0.10));
		    filter.setGridType(1);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applySoftGlow(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		GlowFilter filter = new GlowFilter();
		
		  // Case 23: radius 15 and amount 0.4.
		  filter.setRadius(15f);
		  filter.setAmount(0.4f);
		  filter.b(0.4f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyMosaic(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		ColorHalftoneFilter filter = new ColorHalftoneFilter();
		
		  // Case 16. Only the magenta and yellow screen angles (75 and 20) are changed; every
		  // other setting keeps the filter's own default.
		  filter.setMagentaScreenAngle(75);
		  filter.setYellowScreenAngle(20);
		pixels = filter.filter(pixels, w, h);

		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyDissolveEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		// Case 11. It runs with the filter's default settings, as do applyNegativeEffect (case 22)
		// and applyStripeEffect (case 12).
		DissolveFilter filter = new DissolveFilter();
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyNegativeEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		com.jabistudio.androidjhlabs.filter.InvertFilter filter = new com.jabistudio.androidjhlabs.filter.InvertFilter();
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyMeltEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		ThresholdFilter 	filter = new ThresholdFilter();
		
		  // Case 10: lower threshold 50 and upper threshold 150.
		  filter.setLowerThreshold(50);
		  filter.setUpperThreshold(150);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyToyFilter(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		StampFilter filter = new StampFilter();
		
		  // Case 14: radius 2, threshold 0.36 and no softness, with two fixed packed colors passed
		  // to setBlack and setWhite.
		  filter.setRadius(2.0f);
		  filter.setThreshold(0.36f);
		  filter.setSoftness(0.0f);
		  filter.setBlack(-15441253);
		  filter.setWhite(-403897);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyMarkerEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		LevelsFilter filter = new LevelsFilter();
		
		  // Case 13: the low and high input levels are both 0.5, with output spanning 0 to 1.
		  filter.setLowLevel(0.5f);
		  filter.setHighLevel(0.5f);
		  filter.setLowOutputLevel(0.0f);
		  filter.setHighOutputLevel(1.0f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	 public Bitmap applyBrightness(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		ContrastFilter filter = new ContrastFilter();
		
		  // Case 1 and the second thumbnail: brightness 1.15 and contrast 1.9.
		  filter.setBrightness(1.15f);
		  filter.setContrast(1.9f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }

	public Bitmap applyPop1Effect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		ContrastFilter filter = new ContrastFilter();
		
		  // Case 4 and the fifth thumbnail. It is the only ContrastFilter setup here with
		  // brightness below 1, at 0.75.
		  filter.setBrightness(0.75f);
		  filter.setContrast(1.5f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }

	public Bitmap applyCartoonEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		HSBAdjustFilter filter = new HSBAdjustFilter();
		
		  // Case 7 and the eighth thumbnail: hue 20, saturation 0.2 and brightness 0.2.
		  filter.setHFactor(20.0f);
		  filter.setSFactor(0.2f);
		  filter.setBFactor(0.2f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }

	public Bitmap applyGloomyEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		RGBAdjustFilter filter = new RGBAdjustFilter();
		
		  // Case 5 and the sixth thumbnail. It sets the RGBAdjustFilter like applyPolaroid, with
		  // the same blue -0.35 but red 0.75 and green 0.6, and works on the colored image because
		  // no grayscale pass runs first.
		  filter.setRFactor(0.75f);
		  filter.setGFactor(0.6f);
		  filter.setBFactor(-0.35f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }

	public Bitmap applyDuotone(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		TritoneFilter filter = new TritoneFilter();
		
		  // Case 6 and the seventh thumbnail. The TritoneFilter takes three fixed packed colors
		  // for highlight, midtone and shadow.
		  filter.setHighColor(-1056344);
		  filter.setMidColor(-2827273);
		  filter.setShadowColor(-7580817);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }

	public Bitmap applyDreamyEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		// Case 3 and the fourth thumbnail. It runs only the grayscale pass, which applyPolaroid
		// also runs before tinting.
		GrayscaleFilter filter = new GrayscaleFilter();
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyNoise(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		NoiseFilter filter = new NoiseFilter();
		
		  // Case 21: noise amount 10.
		  filter.setAmount(10);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	
	
	public Bitmap applyVignette(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		GainFilter filter = new GainFilter();
		
		  // Case 17: gain 0.11 and bias 0.5.
		  filter.setGain(0.11f);
		  filter.setBias(0.5f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyStoneEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		EmbossFilter filter = new EmbossFilter();
		
			// Case 18: azimuth 0.75 and elevation 0.99.
			filter.setAzimuth(0.75f);
			filter.setElevation(0.99f);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyStripeEffect(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		DeinterlaceFilter filter = new DeinterlaceFilter();
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }
	
	public Bitmap applyFishEyeDistort(Bitmap orginalImage) {
		int w = orginalImage.getWidth();
		int h = orginalImage.getHeight();
		pixels = com.jabistudio.androidjhlabs.filter.util.AndroidUtils.bitmapToIntArray(orginalImage);
		com.jabistudio.androidjhlabs.filter.PinchFilter filter = new com.jabistudio.androidjhlabs.filter.PinchFilter();
		
		  // Case 19. 1.0f/20f evaluates to 0.05, and centreY is set to 1 while centreX keeps its
		  // default.
		  filter.setAngle(1.0f/20f);
		  filter.setCentreY(1);
		pixels = filter.filter(pixels, w, h);
		return Bitmap.createBitmap(pixels, 0,w,w,h, Bitmap.Config.ARGB_8888);
    }

}
