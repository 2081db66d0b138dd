/*
 * Draws X-axis labels for an MPAndroidChart chart as stacked chunks of characterNumInLine
 * characters, with at most maxLineNumber chunks per label. drawLabel slices each label and passes
 * every chunk to drawxText. drawxText measures the chunk into static buffers that all instances
 * share, applies the custom typeface to the inherited label paint, and left-aligns it while
 * placing the text by anchor and rotation. It then restores the paint's original alignment.
 */
package com.jalnolin.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.jalnolin.common.constant.Customization;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class FrAxisRender extends XAxisRenderer {

	/**
	 * XAxis object
	 */
	protected XAxis mXAxis;

	private static Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();
	private static Rect mDrawTextRectBuffer = new Rect();

	/**
	 * Chunk length; it must be positive because drawLabel divides the label length by it.
	 */
	private int characterNumInLine = 3;

	/**
	 * Chunks past this count are skipped, so with the defaults a 10-character label loses its last
	 * character.
	 */
	private int maxLineNumber = 3;

	private final int size;

	private final Typeface fontAsset;

	private final Context context;

	public FrAxisRender(Context context, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, int size) {
		super(viewPortHandler, xAxis, trans);
		mXAxis = xAxis;
		this.size = size;
		this.context = context;
		fontAsset = Customization.defaultTypeface(context);
	}

	@Override
	protected void drawLabel(Canvas c, String formattedLabel, float x, float y, PointF anchor, float angleDegrees) {
		// split the label into lines of characterNumInLine characters, at most maxLineNumber lines

		int textArraySize = formattedLabel.length() / characterNumInLine + 1;
		int lineOffset = 10;
		// The loop runs length / characterNumInLine + 1 times, with chunks 35 pixels apart
		// starting 10 pixels above y. A 7-character label with chunk 3 draws 0-3, 3-6 and 6-7; a
		// 6-character label also makes 3 passes, and the last pass draws an empty string.
		for (int i = 0; i < textArraySize; i++) {
			if (i >= maxLineNumber) {
				return;
			}
			String curText = formattedLabel.substring(i * characterNumInLine, i == textArraySize - 1 ? formattedLabel.length()
					: (i + 1) * characterNumInLine);
			drawxText(c, curText, x, y - lineOffset + i * 35, anchor, angleDegrees, 10);
		}

	}

	/**
	 * draw requested text
	 */
	private void drawxText(Canvas c, String text, float x, float y, PointF anchor, float angleDegrees, float textSize) {
		float drawOffsetX = 0.f;
		float drawOffsetY = 0.f;

		final float lineHeight = mAxisLabelPaint.getFontMetrics(mFontMetricsBuffer);
		mAxisLabelPaint.getTextBounds(text, 0, text.length(), mDrawTextRectBuffer);

		mAxisLabelPaint.setTypeface(fontAsset);
		float width = 0;

		width = mDrawTextRectBuffer.width();
		// Subtracting the bounds' left edge and adding the negative ascent puts the top-left of
		// the glyphs at the drawing origin instead of the baseline start.
		drawOffsetX -= mDrawTextRectBuffer.left;
		drawOffsetY += -mFontMetricsBuffer.ascent;

		final Paint.Align originalTextAlign = mAxisLabelPaint.getTextAlign();
		// The offsets assume left alignment; the original alignment is restored at the end so
		// other axis drawing keeps its setting.
		mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);

		// On the rotated path the canvas is translated and rotated around the text before drawing.
		if (angleDegrees != 0.f) {

			// Move the text drawing rect in a way that it always rotates around its center
			drawOffsetX -= width * 0.5f;
			drawOffsetY -= lineHeight * 0.5f;

			float translateX = x;
			float translateY = y;

			// Move the "outer" rect relative to the anchor, assuming its centered
			if (anchor.x != 0.5f || anchor.y != 0.5f) {
				final FSize rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(mDrawTextRectBuffer.width(), lineHeight, angleDegrees);

				// Example: anchor (0.5, 0) with a rotated height of 20 leaves translateX unchanged
				// and adds 10 to translateY, so the rotated box's top edge sits at y.
				translateX -= rotatedSize.width * (anchor.x - 0.5f);
				translateY -= rotatedSize.height * (anchor.y - 0.5f);
			}

			c.save();
			c.translate(translateX, translateY);
			c.rotate(angleDegrees);

			c.drawText(text, drawOffsetX, drawOffsetY, mAxisLabelPaint);

			c.restore();
		} else {
			if (anchor.x != 0.f || anchor.y != 0.f) {

				drawOffsetX -= width * anchor.x;
				drawOffsetY -= lineHeight * anchor.y;
			}

			drawOffsetX += x;
			drawOffsetY += y;
			c.drawText(text, drawOffsetX, drawOffsetY, mAxisLabelPaint);
		}

		mAxisLabelPaint.setTextAlign(originalTextAlign);
	}

	public int getCharacterNumInLine() {
		return characterNumInLine;
	}

	public void setCharacterNumInLine(int characterNumInLine) {
		this.characterNumInLine = characterNumInLine;
	}

	public int getMaxLineNumber() {
		return maxLineNumber;
	}

	public void setMaxLineNumber(int maxLineNumber) {
		this.maxLineNumber = maxLineNumber;
	}

}
