/*
 * A RelativeLayout that shows one tour check-in record: address, time, date, station, remark and a
 * grid of photos. The constructor inflates check_item_details and binds its views. injectView must
 * then supply the QiniuService before a record with photos is shown, because the grid's adapter
 * loads every image through that service. setData fills the text views and splits the record's
 * comma-separated image keys into the shared photos list. Both the adapter and the grid's click
 * handler read that list, and a tap opens ImageDetailsActivity at the tapped position.
 */
package com.jalnolin.common.widget.checkindetailsitem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalnolin.application.R
import com.jalnolin.common.app.imageselector.utils.TimeUtils
import com.jalnolin.common.model.TourCheckInDetails
import com.jalnolin.common.thirdparty.qiniu.QiniuService
import com.jalnolin.common.user.UserComponent
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity

import javax.inject.Inject

class CheckInDetailsItem : RelativeLayout {
    @BindView(R.id.item_location_name)
    lateinit var item_location_name: TextView
    @BindView(R.id.item_time)
    lateinit var item_time: TextView
    @BindView(R.id.item_date)
    lateinit var item_date: TextView
    @BindView(R.id.item_station_name)
    lateinit var item_station_name: TextView
    @BindView(R.id.check_in_photos)
    lateinit var iv_check_photo: GridView
    @BindView(R.id.remark)
    lateinit var remark: TextView
    /**
     * Set only through injectView; if getView reads it before injection, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mQiniuService: QiniuService

    internal var data: TourCheckInDetails? = null
    /**
     * Cleared by each setData call, so it holds only the keys of the current record.
     */
    private val photos = ArrayList<String>()
    private var mAdapter: TourCheckInPhotosAdapter? = null


    @JvmOverloads constructor(context: Context?, attr: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attr, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.check_item_details, this)
        ButterKnife.bind(this)
    }

    /**
     * 依赖注入
     */
    fun injectView(component: UserComponent) {
        component.inject(this)
    }

    /**
     * A null record leaves every view unchanged. The activity is used only to start the image
     * viewer.
     */
    fun setData(activity: Activity, data: TourCheckInDetails?) {
        if (data != null) {
            remark.text = data.remark
            // The remark row is hidden when the remark is null or empty.
            remark.visibility = if (data.remark != null && data.remark.isNotEmpty()) View.VISIBLE else View.GONE
            if (TextUtils.isEmpty(data.address)) {
                item_location_name.text = "未知地址"
            } else {
                item_location_name.text = data.address
            }
            item_time.text = TimeUtils.formatDateToHm(data.create_date * 1000)
            // create_date is treated as seconds and scaled to milliseconds; for example,
            // 1500000000 becomes 1500000000000.
            item_date.text = TimeUtils.timeFormat(data.create_date * 1000L, "yyyy.MM.dd HH:mm:ss")
            if (!TextUtils.isEmpty(data.station_name)) {
                item_station_name.text = data.station_name
            } else {
                item_station_name.text = "附近无电站"
            }
            // Clearing first keeps keys from a previously shown record out of the grid and out of
            // the viewer's list.
            photos.clear()
            if (data.imgurl != null && !TextUtils.isEmpty(data.imgurl)) {
                val keys = data.imgurl
                // "a,b" gives two keys. "a," gives "a" and an empty key, so the grid shows two
                // cells and leaves the second one unloaded.
                val keyArray = keys.split(",")
                for (item in keyArray) {
                    photos.add(item)
                }
            }
            // A new adapter is made on every call. The grid is hidden when there are no keys.
            mAdapter = TourCheckInPhotosAdapter()
            iv_check_photo.visibility = if (photos.size > 0) View.VISIBLE else View.GONE
            iv_check_photo.adapter = mAdapter
            // The handler passes the whole photos list, so the viewer receives every key of this
            // record and starts at the tapped index.
            iv_check_photo.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val intent = Intent(context, ImageDetailsActivity::class.java)
                intent.putExtra("IMAGE_CURR_PAGE", position)
                intent.putStringArrayListExtra("IMAGE_KEYS_LIST", photos)
                activity.startActivity(intent)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * As an inner class, the adapter reads the outer photos list and mQiniuService directly, so
     * getCount always follows the current photos size.
     */
    private inner class TourCheckInPhotosAdapter : BaseAdapter() {
        private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return photos.size
        }

        /**
         * Items are looked up by position in photos, not through getItem.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Each call inflates a new view and ignores convertView.
            val view = mLayoutInflater.inflate(R.layout.adapter_defect_image, parent, false)
            val holder = ViewHolder(view)
            val fileKey = photos[position]
            if (!TextUtils.isEmpty(fileKey)) {
                // Empty keys get no load request, so their cell keeps the inflated layout
                // unchanged.
                mQiniuService.loadImage(fileKey, holder.photo_image, 200, 200, R.color.gray, R.color.gray)
            }
            return view
        }

        inner class ViewHolder(itemView: View) {
            var photo_image: ImageView = itemView.findViewById(R.id.photo_image) as ImageView

            init {
                // Stores the holder as the view's tag.
                itemView.tag = this
            }
        }
    }
}
