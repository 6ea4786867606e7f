package com.fendavex.yabai.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback
import com.bumptech.glide.Glide
import com.fendavex.yabai.MainActivity
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.BillDetailActivity
import com.fendavex.yabai.activity.BlossomBrushActActivity
import com.fendavex.yabai.activity.BlossomBrushActDetailActivity
import com.fendavex.yabai.activity.BlossomMyChangeListActivity
import com.fendavex.yabai.activity.BlossomMyPrizeListActivity
import com.fendavex.yabai.activity.BlossomShowPersonActivity
import com.fendavex.yabai.activity.BlossomShowRcActivity
import com.fendavex.yabai.activity.BrushNowStatusActivity
import com.fendavex.yabai.activity.BrushScoreActivity
import com.fendavex.yabai.activity.BrushScoreRankActivity
import com.fendavex.yabai.activity.BusinessApplyStatusActivity
import com.fendavex.yabai.activity.CaseDetailActivity
import com.fendavex.yabai.activity.DoctorDetailActivity
import com.fendavex.yabai.activity.FeedBackNewActivity
import com.fendavex.yabai.activity.H5Activity
import com.fendavex.yabai.activity.LoginActivity
import com.fendavex.yabai.activity.MallPointActivity
import com.fendavex.yabai.activity.ProductDetailActivity
import com.fendavex.yabai.activity.QuestionDetailActivity
import com.fendavex.yabai.activity.StoreHomeActivity
import com.fendavex.yabai.activity.WithdrawRecordDetailActivity
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.data.entity.LoginData
import com.fendavex.yabai.data.entity.Promotion
import com.fendavex.yabai.im.activity.ChatActivity
import com.fendavex.yabai.push.PushMessage
import com.prinoza.baselibrary.data.net.RetrofitFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Locale

// ---- money, distance, names, times ----

/**
 * Money comes from the server in fen (cents) and is shown in yuan with two decimals:
 * 2500 gives "25.00", -150 gives "-1.50".
 */
fun Int.convertMoney(): String = toLong().convertMoney()

fun Long.convertMoney(): String = String.format(Locale.US, "%.2f", this / 100.0)

@JvmName("convertMoneyOf")
fun convertMoney(money: Int): String = money.convertMoney()

@JvmName("convertMoneyOfLong")
fun convertMoney(money: Long): String = money.convertMoney()

/**
 * Distance in metres: under 1 km as whole metres ("850m"), else kilometres with one decimal
 * ("2.3km").
 */
fun Float.convertDistance(): String =
    if (this < 1000f) "${toInt()}m" else String.format(Locale.US, "%.1fkm", this / 1000f)

@JvmName("convertDistanceOf")
fun convertDistance(distance: Float): String = distance.convertDistance()

/**
 * A nickname that is a mobile number shows only its first three and last four digits
 * ("138****8000"); any other nickname is shown as it is.
 */
fun String?.convertNickName(): String {
    val name = this ?: return ""
    return if (name.matches(Regex("1\\d{10}"))) name.substring(0, 3) + "****" + name.substring(7) else name
}

@JvmName("convertNickNameOf")
fun convertNickName(name: String?): String = name.convertNickName()

/**
 * Cleaning appointments are booked in half-hour shifts counted from 1 at 06:00: shift 1 is
 * 06:00, 2 is 06:30, 8 is 09:30. JieyaSelectActivity turns "hour" and "min" back into the shift.
 */
fun Int.getBanciTimeHour(): Int = 6 + (this - 1).coerceAtLeast(0) / 2

/** The minute of the shift's start as JieyaSelectActivity reads it (a String extra): "00" or "30". */
fun Int.getBanciTimeMin(): String = if ((this - 1).coerceAtLeast(0) % 2 == 0) "00" else "30"

/** The shift's start as "HH:mm", e.g. 8 gives "09:30". */
fun Int.getBanciStartTime(): String = String.format(Locale.US, "%02d:%s", getBanciTimeHour(), getBanciTimeMin())

@JvmName("getBanciTimeHourOf")
fun getBanciTimeHour(shift: Int): Int = shift.getBanciTimeHour()

@JvmName("getBanciTimeMinOf")
fun getBanciTimeMin(shift: Int): String = shift.getBanciTimeMin()

@JvmName("getBanciStartTimeOf")
fun getBanciStartTime(shift: Int): String = shift.getBanciStartTime()

/** Seconds as "HH:mm:ss" (hours may pass 24); a negative count gives "00:00:00". */
fun secToTime(seconds: Int): String {
    val s = seconds.coerceAtLeast(0)
    return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
}

/**
 * Brand code sent at login as mobile_type, telling the server which push service holds the
 * registration id: 1 Xiaomi (MiPush), 2 Huawei (HMS), 0 any other (JPush).
 */
fun getPhoneBrandCode(): Int {
    val brand = (Build.MANUFACTURER ?: "").lowercase(Locale.ROOT)
    return when {
        brand.contains("xiaomi") || brand.contains("redmi") -> 1
        brand.contains("huawei") || brand.contains("honor") -> 2
        else -> 0
    }
}

// ---- images ----

/** A full URL stays as it is; a path the server sent is resolved against the server's address. */
fun String.getImageUrl(): String =
    if (startsWith("http://") || startsWith("https://") || isEmpty()) this
    else RetrofitFactory.baseUrl().trimEnd('/') + "/" + trimStart('/')

/** Loads the picture at url into this view with Glide; a null or empty url clears the view. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url?.takeIf { it.isNotEmpty() }?.getImageUrl()).into(this)
}

@JvmName("loadImageOf")
fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

/** Like loadImage, showing placeholder while loading and when there is no picture. */
fun ImageView.setImgUrl(context: Context, url: String?, placeholder: Int) {
    Glide.with(context).load(url?.takeIf { it.isNotEmpty() }?.getImageUrl())
        .placeholder(placeholder).error(placeholder).fallback(placeholder).into(this)
}

// ---- lists ----

/**
 * The view a list shows when it has no rows: the icon (0 for none) above the grey text mTips,
 * centred.
 */
fun Activity.getEmptyView(icon: Int, text: String = ""): View {
    val density = resources.displayMetrics.density
    val layout = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        val pad = (30 * density).toInt()
        setPadding(pad, pad, pad, pad)
    }
    if (icon != 0) {
        layout.addView(ImageView(this).apply { setImageResource(icon) })
    }
    layout.addView(TextView(this).apply {
        id = R.id.mTips
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setPadding(0, (12 * density).toInt(), 0, 0)
    })
    return layout
}

@JvmName("getEmptyViewOf")
fun getEmptyView(activity: Activity, icon: Int, text: String = ""): View = activity.getEmptyView(icon, text)

fun getEmptyView(activity: Activity, text: String): View = activity.getEmptyView(0, text)

/** Pull down calls onRefresh, pull up (or reaching the end) calls onLoadMore. */
fun SmartRefreshLayout.refresh(onRefresh: () -> Unit, onLoadMore: () -> Unit) {
    setOnRefreshListener { onRefresh() }
    setOnLoadMoreListener { onLoadMore() }
}

// ---- opening screens ----

/** Starts the screen with the extras; from a non-activity context (a push receiver) in a new task. */
private fun Context.open(screen: Class<out Activity>, vararg extras: Pair<String, Any?>) {
    val intent = AnkoInternals.createIntent(this, screen, extras)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Opens what a banner or a store promotion points at. Types: 1 web page (url, title), 2 product,
 * 3 store, 4 doctor, 5 case, 6 brushing campaign, 7 question (id), 8 points mall; any other type
 * (0 = picture only) opens nothing.
 */
private fun Context.openTarget(type: Int, id: Int, url: String, title: String) {
    when (type) {
        1 -> if (url.isNotBlank()) open(H5Activity::class.java, "data" to url, "title" to title)
        2 -> open(ProductDetailActivity::class.java, "id" to id)
        3 -> open(StoreHomeActivity::class.java, "id" to id)
        4 -> open(DoctorDetailActivity::class.java, "id" to id)
        5 -> open(CaseDetailActivity::class.java, "id" to id)
        6 -> open(BlossomBrushActDetailActivity::class.java, "actId" to id)
        7 -> open(QuestionDetailActivity::class.java, "id" to id)
        8 -> open(MallPointActivity::class.java)
    }
}

/** A banner's value is the URL for a web page and the id for the other types. */
fun Activity.setOnBannerClickListener(banner: BannerBean) {
    // Gson may leave a field null that the server did not send, whatever its declared type.
    val value: String = banner.value ?: ""
    val title: String = banner.h5_title?.takeIf { it.isNotBlank() } ?: banner.title ?: ""
    openTarget(banner.type, value.toIntOrNull() ?: 0, value, title)
}

@JvmName("setOnBannerClickListenerOf")
fun setOnBannerClickListener(activity: Activity, banner: BannerBean) = activity.setOnBannerClickListener(banner)

/** A store promotion opens jump_url or the jump_id target of its jump_type (types as banners). */
fun Activity.setPromotionClickListener(promotion: Promotion) =
    openTarget(promotion.jump_type, promotion.jump_id, promotion.jump_url ?: "", promotion.title ?: "")

/**
 * A tapped push notification opens the screen of its jump_type, the same types as the system
 * notices (SystemNoticeActivity); value is the id or URL.
 */
fun setOnMsgClickListener(context: Context, message: PushMessage) {
    val value = message.value
    val number = value.toIntOrNull() ?: 0
    when (message.jump_type) {
        1, 100 -> context.open(BillDetailActivity::class.java, "id" to value)
        102, 103 -> context.open(H5Activity::class.java, "data" to value, "title" to message.title)
        105, 106 -> context.open(WithdrawRecordDetailActivity::class.java, "id" to value)
        107, 143 -> context.open(StoreHomeActivity::class.java, "id" to number)
        108 -> context.open(BusinessApplyStatusActivity::class.java, "id" to value)
        120 -> context.open(BrushScoreActivity::class.java, "id" to number)
        121 -> context.open(BrushNowStatusActivity::class.java)
        122, 123, 124, 125, 157 -> context.open(BlossomShowRcActivity::class.java, "showId" to number)
        126, 138 -> context.open(BlossomShowPersonActivity::class.java, "userid" to number)
        127, 128, 130, 131 -> context.open(BlossomBrushActDetailActivity::class.java, "actId" to number)
        129 -> context.open(BlossomBrushActActivity::class.java)
        132 -> context.open(BlossomMyPrizeListActivity::class.java)
        136, 137 -> context.open(BlossomMyChangeListActivity::class.java)
        139 -> context.open(BrushScoreRankActivity::class.java)
        140 -> context.open(MainActivity::class.java, "id" to 2)
        141 -> context.open(ProductDetailActivity::class.java, "id" to number)
        147 -> context.open(FeedBackNewActivity::class.java)
        149 -> context.open(DoctorDetailActivity::class.java, "id" to number)
        else -> context.open(MainActivity::class.java)
    }
}

fun startLoginActivity(context: Context) = context.open(LoginActivity::class.java)

/** Opens the dialer with the number filled in (no call is placed). */
fun Activity.contactPhone(phone: String) {
    if (phone.isBlank()) {
        Toast.makeText(this, "暂无联系电话", Toast.LENGTH_SHORT).show()
    } else {
        AppHelper.callPhone(this, phone)
    }
}

@JvmName("contactPhoneOf")
fun contactPhone(activity: Activity, phone: String) = activity.contactPhone(phone)

/** The IM account that answers customer-service chats. */
private const val SERVICE_IM_USER = "service"

/** Opens the one-to-one chat with the IM user named targetId, titled nickname. */
private fun Context.openChat(targetId: String, nickname: String) =
    open(ChatActivity::class.java, ChatActivity.EXTRA_TARGET_ID to targetId, ChatActivity.EXTRA_NICKNAME to nickname)

/** Logs the user who just logged in into the IM service: their IM user name is the id, the login token the password. */
fun loginIm(login: LoginData) = JMessageClient.login(login.user.id.toString(), login.token, object : BasicCallback() {
    override fun gotResult(responseCode: Int, responseMessage: String?) {}
})

/** Chat with the app user userId (their IM user name is the id). */
fun Activity.startChatActivity(nickname: String, userId: Int) = openChat(userId.toString(), nickname)

@JvmName("startChatActivityOf")
fun startChatActivity(activity: Activity, nickname: String, userId: Int) = activity.startChatActivity(nickname, userId)

/** Chat with customer service. */
fun startService(context: Context) = context.openChat(SERVICE_IM_USER, "在线客服")
