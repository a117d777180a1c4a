/*
 * A TextView that trims long text and adds a tappable label that switches between a collapsed and
 * an expanded form. setText keeps the caller's text in originalText, and every rebuild goes
 * through updateText. updateText asks getTrimmedText for the text to show, based on the current
 * mode, the collapsed flag and lineEnd. In line mode the cut point comes from lineEnd, which
 * calculateLineEnd reads from the current layout; in character mode it comes from trimLength. One
 * ToggleSpan instance is reused on each built text and flips collapsed when tapped.
 */
package com.cytedor.train.forum.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.cytedor.train.R;

public class ReadMoreTextView extends AppCompatTextView {
	// 开始省略掉  显示之前的行数
	private static final int MODE_LINES = 0;
	/*按字符长度来省略多余字符串*/
	private static final int MODE_CHARS = 1;
	private static final int DEFAULT_TRIM_LENGTH = 240;
	private static final int DEFAULT_TRIM_LINES = 2;
	/**
	 * Means the laid-out text fits within trimLines, so line mode shows it untrimmed; lineEnd
	 * starts at 0, which also disables trimming until a line end is computed.
	 */
	private static final int NO_LINE_END = -1;
	private static final boolean DEFAULT_SHOW_EXPANDED = true;
	private static final String ELLIPSIS_TEXT = "... ";
	// 是否是折叠模式  初始化为true
	private boolean collapsed = true;
	// 需要省略的字符长度   默认是240
	private int trimLength;
	// 当折叠时需要显示的文字
	private CharSequence trimCollapsedText;
	// 当展开时需要显示的文件
	private CharSequence trimExpandedText;
	// 需要折叠的行数   默认2
	private int trimLines;
	// 折叠部分的文字和展开部分的文字   的颜色
	private int colorClickableText;
	// 展开后是否显示收起的文字
	private boolean showTrimExpandedText;
	// 是通过多少行来判断展示多少   还是   直接通过字数来判断展示多少
	private int trimMode;
	// 点击展开  或者是   收缩的事件
	private ToggleSpan clickableSpan;
	// 既原始文字
	private CharSequence originalText;
	private BufferType bufferType;
	// 折叠行的结束位置
	private int lineEnd;

	public ReadMoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 获取定义的属性
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView);
		trimLength = a.getInt(R.styleable.ReadMoreTextView_trimLength, DEFAULT_TRIM_LENGTH);

		int trimCollapsedTextId = a.getResourceId(R.styleable.ReadMoreTextView_trimCollapsedText, R.string.read_more);
		int trimExpandedTextId = a.getResourceId(R.styleable.ReadMoreTextView_trimExpandedText, R.string.read_less);

		trimCollapsedText = getResources().getString(trimCollapsedTextId);
		trimExpandedText = getResources().getString(trimExpandedTextId);
		trimLines = a.getInt(R.styleable.ReadMoreTextView_trimLines, DEFAULT_TRIM_LINES);
		colorClickableText = a.getColor(R.styleable.ReadMoreTextView_colorClickableText, ContextCompat.getColor(context, R.color.bg_tab_pressed));
		showTrimExpandedText = a.getBoolean(R.styleable.ReadMoreTextView_showTrimExpandedText, DEFAULT_SHOW_EXPANDED);
		trimMode = a.getInt(R.styleable.ReadMoreTextView_trimMode, MODE_LINES);
		a.recycle();

		// 构建这个点击事件  用于展开  和收缩的点击
		clickableSpan = new ToggleSpan();

		// In line mode nothing is trimmed by this first updateText, because lineEnd is not yet
		// positive.
		addLayoutListener();
		updateText();
	}

	public ReadMoreTextView(Context context) {
		this(context, null);
	}

	final void updateText() {
		// Calls the superclass setText directly so the built text is not stored back into
		// originalText by the override. LinkMovementMethod lets taps reach the ClickableSpan, and
		// the transparent highlight hides the tap highlight.
		super.setText(getDisplayableText(), bufferType);
		setMovementMethod(LinkMovementMethod.getInstance());
		setHighlightColor(Color.TRANSPARENT);
	}

	// 返回需要显示的文件  长文   or   短文
	private CharSequence getDisplayableText() {
		return getTrimmedText(originalText);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Stores the raw text and buffer type so every later rebuild starts from them rather than
		// from an already trimmed string.
		originalText = text;
		bufferType = type;
		updateText();
	}

	private CharSequence getTrimmedText(CharSequence text) {
		// Character mode trims only text longer than trimLength; line mode trims only once lineEnd
		// is positive. Null text, or text that needs no trimming, is returned as given.
		if (trimMode == MODE_CHARS && text != null && text.length() > trimLength) {
			if (collapsed) {
				text = buildCollapsedText();
			} else {
				text = buildExpandedText();
			}
		} else if (trimMode == MODE_LINES && text != null && lineEnd > 0) {
			if (collapsed) {
				text = buildCollapsedText();
			} else {
				text = buildExpandedText();
			}
		}
		return text;
	}

	// 构建折叠的text
	private CharSequence buildCollapsedText() {
		int end = originalText.length();
		switch (trimMode) {
			// 按行 省略
			case MODE_LINES:
				// Leaves room for the ellipsis, the label and the newline: with lineEnd 80 and a
				// 9-character label, end = 80 - (4 + 9 + 1) = 66. A negative result falls back to
				// trimLength + 1 and is then clamped below.
				end = lineEnd - (ELLIPSIS_TEXT.length() + trimCollapsedText.length() + 1);
				if (end < 0) {
					end = trimLength + 1;
				}
				break;
			// 按字  省略
			case MODE_CHARS:
				// Keeps trimLength + 1 characters, 241 with the default; getTrimmedText only gets
				// here when the text is longer than trimLength, so end never exceeds the length in
				// this mode.
				end = trimLength + 1;
				break;
			default:
				break;
		}
		// 不超过原始文字的长度
		if (end > originalText.length()) {
			end = originalText.length();
		}

		// Copies the kept prefix with any spans it carries, then adds the ellipsis and puts the
		// label on its own line.
		SpannableStringBuilder trimmedText = new SpannableStringBuilder(originalText, 0, end)
				// 原始text  +   省略号  ...
				.append(ELLIPSIS_TEXT)
				.append("\n" + trimCollapsedText);
		return appendClickableSpan(trimmedText, trimCollapsedText);
	}

	private CharSequence buildExpandedText() {
		// When this is false the full text is shown with no label, so no span is attached and the
		// expanded form cannot be collapsed by tapping.
		if (showTrimExpandedText) {
			// 增加了展开显示的文字的点击事件
			SpannableStringBuilder text = new SpannableStringBuilder(originalText, 0, originalText.length());
			text.append("\n" + trimExpandedText);
			return appendClickableSpan(text, trimExpandedText);
		} else {
			// 依然显示原始的text
			return originalText;
		}
	}

	// 给最后显示 展开 or 收缩的text   加上点击效果    传入的第一个  是原始text,第二个    是展开,或者是折叠的text
	private CharSequence appendClickableSpan(SpannableStringBuilder builder, CharSequence text) {
		// The span covers only the trailing label: for a 50-character builder ending in a
		// 9-character label it runs from 41 to 50, so the newline and the body are not clickable.
		builder.setSpan(clickableSpan, builder.length() - text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	public void setTrimLength(int trimLength) {
		// Rebuilds at once so the new length applies to the text already shown.
		this.trimLength = trimLength;
		updateText();
	}

	public void setColorClickableText(int colorClickableText) {
		this.colorClickableText = colorClickableText;
	}

	public void setTrimCollapsedText(CharSequence trimCollapsedText) {
		this.trimCollapsedText = trimCollapsedText;
	}

	public void setTrimExpandedText(CharSequence trimExpandedText) {
		this.trimExpandedText = trimExpandedText;
	}

	public void setTrimMode(int trimMode) {
		this.trimMode = trimMode;
		addLayoutListener();
		updateText();
	}

	public void setTrimLines(int trimLines) {
		this.trimLines = trimLines;
	}

	private void addLayoutListener() {
		// 只有按多少行  来省略才需要
		if (trimMode == MODE_LINES) {
			getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreLayoutListener(this));
		}
	}

	// 计算线的结束点

	final void calculateLineEnd() {
		try {
			// 未设置行数时  取第一行的结束位置
			if (trimLines == 0) {
				// A trimLines of 0 cuts after the first line.
				lineEnd = getLayout().getLineEnd(0);
			}
			// 如果设置了  需要省略的行数
			// 当展示的总行数  > 需要显示的行数时   做 省略展开
			else if (trimLines > 0 && getLineCount() > trimLines) {
				lineEnd = getLayout().getLineEnd(trimLines - 1);
			}
			// 这个if分支  展示的总行数小于  需要展示的行数
			// 直接显示原始文件
			else {
				lineEnd = NO_LINE_END;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class ToggleSpan extends ClickableSpan {

		@Override
		public void onClick(View widget) {
			// 点击后做 展开显示  or   折叠显示   的切换
			collapsed = !collapsed;
			updateText();
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// 给需要显示的文字的添加颜色
			ds.setColor(colorClickableText);
		}

	}

}
