/*
 * Draws the view's drawable clipped to a circle, with an optional colored ring around it and a
 * light background disk behind it. init reads the styled attributes into the paints, the border
 * width and canvasSize, and builds a grayscale filter. onMeasure falls back to canvasSize when the
 * spec gives no size. Each onDraw turns the current drawable into a bitmap, scales it into a
 * canvasSize square, and paints three concentric circles from the public disabled flag and the
 * transparency set by setTransparency.
 */
package com.bridabex.subtemp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bridabex.subtemp.R;

public class CircularImageView extends AppCompatImageView {

  /**
   * Side in pixels of the square the circles are drawn into, taken from attribute index 3 (default
   * 120) and lowered in onDraw to the canvas height.
   */
  protected int canvasSize;

  private Bitmap image;
  private Paint paint;
  private Paint paintBorder;
  private int borderWidth;
  public boolean disabled;
  private Paint backgroundPaint;
  /**
   * Null leaves alpha untouched; only values from 0 up to but not including 1 are applied.
   */
  private Double alphaCoefficient;
  private ColorMatrixColorFilter grayScaleColorFilter;

  public CircularImageView(Context context) {
    super(context);
    init(context, null);
  }

  public CircularImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    paint = new Paint();
    paint.setAntiAlias(true);
    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    paintBorder = new Paint();
    paintBorder.setAntiAlias(true);
    // Attributes are read below by their index within this styleable.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView);

    // Index 0 turns the border on and defaults to true; when false, borderWidth stays 0 and no
    // ring shows.
    if (typedArray.getBoolean(0, true)) {
      // The default of 4dp is rounded to whole pixels, so a density of 2 gives 8.5, truncated to
      // 8.
      setBorderWidth(
          typedArray.getDimensionPixelOffset(
              2, (int) (4.0F * getContext().getResources().getDisplayMetrics().density + 0.5F)));
      setBorderColor(typedArray.getColor(1, Color.WHITE));
    }

    canvasSize = (int) typedArray.getDimension(3, 120.0f);

    ColorMatrix colorMatrix = new ColorMatrix();
    colorMatrix.setSaturation(0);
    grayScaleColorFilter = new ColorMatrixColorFilter(colorMatrix);
    typedArray.recycle();
  }

  private int measureHeight(int measureSpecHeight) {
    int result = 0;
    int specMode = MeasureSpec.getMode(measureSpecHeight);
    int specSize = MeasureSpec.getSize(measureSpecHeight);
    if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
      result = specSize;
    } else {
      result = canvasSize; // leave the size as is
    }

    // Only the height gets these 2 extra pixels; measureWidth adds none.
    result = result + 2; // allow room for the border

    return result;
  }

  private int measureWidth(int measureSpecWidth) {
    int specMode = MeasureSpec.getMode(measureSpecWidth);
    int specSize = MeasureSpec.getSize(measureSpecWidth);

    int result;

    if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
      result = specSize;
    } else {
      result = canvasSize; // leave the size as is
    }
    return result;
  }

  public Bitmap drawableToBitmap(Drawable drawable) {

    if (drawable == null) {
      return null;
    } else if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }

    int intrinsicWidth = drawable.getIntrinsicWidth();
    int intrinsicHeight = drawable.getIntrinsicHeight();

    Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888; // so we allow for transparencies
    // Any other drawable is drawn into a new bitmap at its intrinsic size.
    Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, bitmapConfig);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);

    return bitmap;
  }

  @Override
  public void onDraw(Canvas canvas) {

    // The conversion is redone on every draw, so a changed drawable shows on the next frame.
    image = drawableToBitmap(getDrawable());
    if (image == null) {
      return;
    }

    // canvasSize is only ever lowered here and never raised again.
    if (canvas.getHeight() < canvasSize) {
      canvasSize = canvas.getHeight();
    }

    // The image is stretched unfiltered to canvasSize square, and CLAMP repeats its edge pixels
    // outside that area.
    Shader shader =
        new BitmapShader(
            Bitmap.createScaledBitmap(image, canvasSize, canvasSize, false),
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP);
    paint.setShader(shader);
    backgroundPaint.setColor(Color.rgb(255, 250, 250));
    if (alphaCoefficient != null && alphaCoefficient < 1.0 && alphaCoefficient >= 0) {
      // An alpha of 0.5 gives 128. The value stays on both paints until another valid value
      // replaces it.
      paint.setAlpha((int) (256 * alphaCoefficient));
      paintBorder.setAlpha((int) (256 * alphaCoefficient));
    }
    if (disabled) {
      paint.setColorFilter(grayScaleColorFilter);
      paintBorder.setColorFilter(grayScaleColorFilter);
    } else {
      paint.setColorFilter(null);
      paintBorder.setColorFilter(null);
    }


    // With canvasSize 120 and borderWidth 12, this is 48, so every circle is centered at 60.
    int circleCenter = (canvasSize - (borderWidth * 2)) / 2;

    // Drawn first, with radius 48 + 12 - 4 = 56 in that example, so only a 12-pixel ring stays
    // visible around the later circles.
    canvas.drawCircle(
            circleCenter + borderWidth,
            circleCenter + borderWidth,
            ((canvasSize - (borderWidth * 2)) / 2) + borderWidth - 4.0f,
            paintBorder);

    // A snow-white disk of radius 44 under the image shows through its transparent pixels.
    canvas.drawCircle(
            circleCenter + borderWidth,
            circleCenter + borderWidth,
            ((canvasSize - (borderWidth * 2)) / 2) - 4.0f,
            backgroundPaint);

    canvas.drawCircle(
        circleCenter + borderWidth,
        circleCenter + borderWidth,
        ((canvasSize - (borderWidth * 2)) / 2) - 4.0f,
        paint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = measureWidth(widthMeasureSpec);
    int height = measureHeight(heightMeasureSpec);

    setMeasuredDimension(width, height);
  }

  public void setBorderColor(int borderColor) {
    if (paintBorder != null) paintBorder.setColor(borderColor);
    this.invalidate();
  }

  /**
   * A new width changes the circles, so layout and redraw are both requested.
   */
  public void setBorderWidth(int borderWidth) {
    this.borderWidth = borderWidth;
    this.requestLayout();
    this.invalidate();
  }

  /**
   * Nothing is invalidated here, so the value takes effect at the next onDraw.
   */
  public void setTransparency(Double alpha) {
    this.alphaCoefficient = alpha;
  }
}
