/*
 * Draws a round connect button: a circular outline plus a scaled logo bitmap, whose look follows
 * the state property. Each tap steps the state from NO_CONNECT to CONNECTING to CONNECTED and back
 * to NO_CONNECT. The state setter starts two repeating animators on entering CONNECTING, cancels
 * them on leaving it, then redraws. While connecting, the edge animator's value turns a 60-degree
 * indicator arc around the circle. The drawing geometry comes from onSizeChanged, and the
 * animators are also cancelled when the view is detached.
 */
package th.co.jalnevia.vpn4games.views

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.models.ConnectState
import th.co.jalnevia.vpn4games.utils.Logger

class MainLogo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private val classTag = "MainLogo"
    private var mWidth = 0
    private var mHeight = 0
    private var strokeWidth = 0f
    private var fontSize = 0f
    private val mFillPaint = Paint()
    private val mStrokePaint = Paint()
    private val mIndicatorStrokePaint = Paint()
    private val mRectF = RectF()
    private val defaultStrokeColor = -0xd4d6d7
    private val connectedStrokeColor = -0x2f8fea
    private val connectingStrokeColor = -0x2e2e4b
    private val connectingIndicatorColor = -0x87fd
    private val connectingTextStartColor = -0x333334
    private val connectingTextEndColor = -0x4800
    /**
     * Subtracted from both width and height in onSizeChanged; half of it offsets the circle's
     * top-left corner.
     */
    private val padding = 40
    private val paddingRadius = padding / 2
    private val animateDuration: Long = 2000
    private val animateRepeat = ValueAnimator.INFINITE
    /**
     * Start angle in degrees, from 1 to 360, of the indicator arc, written by the edge animator.
     */
    private var edgeValueAnimation = 0
    private var textValueAnimation = 0
    private var edgeValueAnimator: ValueAnimator? = null
    private var textValueAnimator: ValueAnimator? = null
    var state: ConnectState = ConnectState.NO_CONNECT
        set(value) {
            // Setting the same state does nothing, so a repeated assignment neither restarts the
            // animators nor redraws.
            if (value == field) {

                return
            }
            // The animators run only while the state is CONNECTING; a move between two other
            // states leaves them alone.
            if (value == ConnectState.CONNECTING && field !== ConnectState.CONNECTING) {
                startAnimate()
            } else if (value !== ConnectState.CONNECTING && field === ConnectState.CONNECTING) {
                endAnimate()
            }
            // The field is written after the animator calls, and invalidate makes onDraw pick the
            // drawing for the new state.
            field = value
            invalidate()
        }

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val ta: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.MainLogo, 0, 0)
        val txt = ta.getString(R.styleable.MainLogo_text)
        if (txt != null) {
            Logger.d("connectButton", txt)
        }
        // Absent attributes give 0; if reading the text throws, the font size is 40 and an absent
        // stroke width 15.
        try {
            fontSize = ta.getFloat(R.styleable.MainLogo_text, 0f)
            strokeWidth = ta.getFloat(R.styleable.MainLogo_strokeWidth, 0f)
        } catch (e: Exception) {
            fontSize = 40f
            strokeWidth = ta.getFloat(R.styleable.MainLogo_strokeWidth, 15f)
        }
        // The TypedArray must be recycled once read; its values already sit in the fields.
        ta.recycle()

        // mFillPaint
        mFillPaint.isAntiAlias = true
        mFillPaint.style = Paint.Style.FILL
        mStrokePaint.style = Paint.Style.STROKE
        mStrokePaint.strokeWidth = strokeWidth
        mIndicatorStrokePaint.style = Paint.Style.STROKE
        mIndicatorStrokePaint.strokeWidth = 8f
        mIndicatorStrokePaint.color = connectingIndicatorColor
        // For any ConnectState other than these three, a tap does nothing.
        setOnClickListener { v ->
            when (state) {
                ConnectState.NO_CONNECT -> state = ConnectState.CONNECTING
                ConnectState.CONNECTING -> state = ConnectState.CONNECTED
                ConnectState.CONNECTED -> {
                    state = ConnectState.NO_CONNECT
                }
                else -> {}
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.d(classTag, "onSizeChanged width: $w, height: $h")
        // Example: a 300 by 300 view gives mWidth and mHeight 260 and a fontSize of 130.
        mWidth = w - padding
        mHeight = h - padding
        fontSize = (mHeight / 2).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consume all touch events; the superclass turns a tap into performClick.
        super.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (state) {
            ConnectState.CONNECTING -> paintLoading(canvas)
            ConnectState.CONNECTED -> paintConnected(canvas)
            else -> paintDefault(canvas)
        }
    }

    private fun paintDefault(canvas: Canvas) {
        mFillPaint.color = Color.TRANSPARENT
        mStrokePaint.color = defaultStrokeColor
        Log.d(classTag, "onDraw: width " + mWidth + ", height: " + mHeight)
        // The indexed set calls RectF.set(left, top, right, bottom). With a 300 pixel view this
        // gives 20, 20, 260, 260.
        mRectF[paddingRadius.toFloat(), paddingRadius.toFloat(), mWidth.toFloat()] =
            mHeight.toFloat()
        val radius = mHeight.toFloat()
        canvas.drawRoundRect(mRectF, radius, radius, mFillPaint)
        // A full 360-degree arc with useCenter false draws only the circle outline.
        canvas.drawArc(mRectF, 0f, 360f, false, mStrokePaint)
        paintLogo(canvas)
    }

    private fun paintConnected(canvas: Canvas) {
        mStrokePaint.color = connectedStrokeColor
        mFillPaint.color = Color.TRANSPARENT
        mRectF[paddingRadius.toFloat(), paddingRadius.toFloat(), mWidth.toFloat()] =
            mHeight.toFloat()
        val radius = mHeight.toFloat()
        canvas.drawRoundRect(mRectF, radius, radius, mFillPaint)
        canvas.drawArc(mRectF, 0f, 360f, false, mStrokePaint)
        paintLogo(canvas)
    }

    private fun paintLoading(canvas: Canvas) {
        mStrokePaint.color = defaultStrokeColor
        mRectF[paddingRadius.toFloat(), paddingRadius.toFloat(), mWidth.toFloat()] =
            mHeight.toFloat()
        canvas.drawArc(mRectF, 0f, 360f, false, mStrokePaint)
        mStrokePaint.color = connectingIndicatorColor
        // The indicator covers 60 degrees from the animated angle. Canvas angles start at the 3
        // o'clock position and run clockwise, so the arc goes round once per two-second cycle.
        canvas.drawArc(
            mRectF,
            edgeValueAnimation.toFloat(),
            60f,
            false,
            mIndicatorStrokePaint
        )
        paintLogo(canvas)
    }

    private fun paintLogo(canvas: Canvas) {
        val bmpLogo = BitmapFactory.decodeResource(resources, R.drawable.logo)
        // The logo is shrunk to at most 70% of the padded width and never enlarged, and its height
        // keeps the bitmap's aspect ratio. Example: mWidth 260 and a 400 by 200 bitmap give 182 by
        // 91, using integer division.
        val newWidth: Int = if (mWidth * 0.7f < bmpLogo.width) (mWidth * 0.7f).toInt() else bmpLogo.width
        val newHeight: Int = newWidth * bmpLogo.height / bmpLogo.width
        // The logo is centred in the padded area, then moved 10 pixels right and down. Example:
        // mWidth 260 and width 182 give x = 39 + 10 = 49.
        val bmpLogoX: Int = (mWidth - newWidth) / 2 + 10
        val bmpLogoY: Int = (mHeight - newHeight) / 2 + 10
        val bmpLogoTransform : Bitmap  = Bitmap.createScaledBitmap(bmpLogo, newWidth, newHeight, false)
        canvas.drawBitmap(bmpLogoTransform, bmpLogoX.toFloat(), bmpLogoY.toFloat(), null)
    }

    private fun startAnimate() {
        // Counts the indicator's start angle from 1 to 360 over two seconds and restarts forever;
        // each update redraws.
        val edgeValueAnimator = ValueAnimator.ofInt(1, 360)
        edgeValueAnimator.repeatCount = animateRepeat
        edgeValueAnimator.duration = animateDuration
        edgeValueAnimator.addUpdateListener { animation ->
            edgeValueAnimation = animation.animatedValue as Int
            invalidate()
        }
        edgeValueAnimator.start()
        // Kept in a field so endAnimate can cancel it.
        this.edgeValueAnimator = edgeValueAnimator
        // Moves between two colors and back again (REVERSE) forever, storing the current color in
        // textValueAnimation and redrawing.
        val textValueAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), connectingTextStartColor, connectingTextEndColor)
        textValueAnimator.repeatMode = ValueAnimator.REVERSE
        textValueAnimator.repeatCount = animateRepeat
        textValueAnimator.duration = animateDuration
        textValueAnimator.addUpdateListener { animation ->
            textValueAnimation = animation.animatedValue as Int
            invalidate()
        }
        textValueAnimator.start()
        this.textValueAnimator = textValueAnimator
    }

    private fun endAnimate() {
        // Cancelling and removing the listeners stops the redraws. The references stay set until
        // startAnimate replaces them with new animators.
        edgeValueAnimator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
        textValueAnimator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
    }

    /**
     * Stops the animators when the view leaves the window, so their listeners no longer redraw it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        endAnimate()
    }
}
