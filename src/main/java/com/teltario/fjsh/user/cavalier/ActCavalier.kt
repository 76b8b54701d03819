/*
 * Shows the users most closely matched to one user, whose id arrives as an intent extra set by
 * Launcher. onCreate closes the screen when the id is not positive; otherwise it inflates the
 * layout and posts initViews. initViews fills the title from the cached user model, and setupList
 * observes the list data. Each list update is sorted by point from highest to lowest, trimmed to
 * 20 rows and followed by one footer row. Rows show a 1-based rank, a medal for the first three,
 * and open the user's profile when tapped.
 */
package com.teltario.fjsh.user.cavalier

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ErrorRefreshListBinding2
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.repository.entity.UserCavalierEntity
import com.teltario.fjsh.repository.user.UserCavalierWrapper
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeCavalier
import com.teltario.fjsh.repository.user.glue.observeModelCached
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.ellipsize
import com.teltario.fjsh.view.UserHeadView
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.scwang.smart.refresh.layout.constant.RefreshState

class ActCavalier : BaseActivity() {
    class Launcher(private val context: Context, private val userId: Int) {
        fun start() {
            Intent(context, ActCavalier::class.java).also { intent ->
                intent.putExtra(USER_ID, userId)
                // A non-Activity context has no task to join, so NEW_TASK is needed to start the
                // screen from it; CLEAR_TOP is added along with it.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    companion object {
        private const val USER_ID = "user_id"
    }

    lateinit var binding: ErrorRefreshListBinding2
    /**
     * Read from the intent on each access; a missing extra gives 0, which onCreate treats as
     * invalid.
     */
    private val userId: Int @JvmName("userIdExtra") get() = intent.getIntExtra(USER_ID, 0)
    /**
     * Lazy, so the instance is looked up on first use in initViews, after the intent and id are
     * available.
     */
    private val glue: UserModelRepositoryGlue by lazy { UserModelRepositoryGlue.getInstance(userId) }

    private val layoutManager: SafeLinearLayoutManager by lazy { SafeLinearLayoutManager(this) }

    private val adapter: CavalierAdapter by lazy { CavalierAdapter() }
    private inner class CavalierAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = ArrayList<UserCavalierEntity>()

        /**
         * Replaces all rows. For example, 25 entries keep the first 20 plus the footer, giving 21
         * items; an empty list stays empty with no footer.
         */
        fun setItems(cavaliers: List<UserCavalierEntity>) {
            items.clear()
            if (cavaliers.size <= 20) {
                items.addAll(cavaliers)
            } else {
                items.addAll(cavaliers.subList(0, 20))
            }
            // Trailing entry without a target id is shown as the footer row
            if (items.isNotEmpty()) {
                items.add(UserCavalierEntity().apply {
                    // The footer copies total from the first row.
                    total = items[0].total
                })
            }
        }

        override fun getItemCount() = items.size
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            // Any entry with targetId <= 0 gets the footer view type -1, and onCreateViewHolder
            // maps -1 back to TitleViewHolder.
            return if (item.targetId <= 0) {
                -1
            } else {
                0
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is RankViewHolder) {
                holder.bind(position, items[position])
            } else if (holder is TitleViewHolder) {
                holder.bind(items[position].total)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == -1) {
                TitleViewHolder.FACTORY.create(parent)
            } else {
                RankViewHolder.FACTORY.create(parent)
            }
        }

    }

    override fun isStatusBarColorTransparent(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is left uninitialized on this branch, so nothing that touches it may run;
        // initViews is only posted in the else branch.
        if (userId <= 0) {
            finish()
        } else {
            val inflater = LayoutInflater.from(this)
            binding = ErrorRefreshListBinding2.inflate(inflater)
            setContentView(binding.root)
            // Posting to the decor view runs initViews on a later pass of the main message queue,
            // after setContentView has returned.
            window.decorView.post {
                initViews()
            }
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.back -> onBackPressed()
        }
    }

    private fun setupList() {
        // Pull-to-refresh and load-more are both off, so rows come only from the observer in the
        // next lines.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        glue.observeCavalier(this) {
            onCavaliersLoaded(it)
        }
    }

    private fun onCavaliersLoaded(wrapper: UserCavalierWrapper?) {
        if (wrapper == null) return
        // Only ends a refresh that is actually running; with refresh disabled this is normally
        // skipped.
        if (binding.refreshLayout.state == RefreshState.Refreshing) {
            binding.refreshLayout.finishRefresh(0)
        }
        // The arguments are swapped in compareValues, so the order is descending; points 5, 9, 7
        // become 9, 7, 5, and each rank then comes from the list position.
        adapter.setItems(wrapper.cavaliers.sortedWith { o1, o2 -> compareValues(o2.point, o1.point) })
        // The whole list was replaced, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    private fun initViews() {
        // Clicks go to onViewClick, which only reacts to the R.id.back id.
        binding.emptyImage.setOnClickListener(this)

        // The cached user model supplies only the screen title.
        glue.observeModelCached(this) { onUserLoaded(it) }

        setupList()
    }

    private fun onUserLoaded(wrapper: UserModelWrapper?) {
        if (wrapper == null) return
        // The alias or nickname is cut by ellipsize(12) and followed by a fixed Chinese suffix
        // meaning "'s close users".
        binding.titleText.text = "${wrapper.user.aliasOrNick.ellipsize(12)}的亲密用户"
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.confusion_text)
        fun bind(total: Int) {
            // The fixed text states the 20-row limit that setItems applies.
            titleView.text = "最多展示前20名亲密用户"
        }

        class TitleViewHolderFactory {
            fun create(parent: ViewGroup): TitleViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_cavalier_title, parent, false)
                return TitleViewHolder(view)
            }
        }

        companion object {
            val FACTORY = TitleViewHolderFactory()
        }
    }

    class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val medalView: ImageView = itemView.findViewById(R.id.rank_medal)
        val badgeView: ImageView = itemView.findViewById(R.id.rank_badge)
        val rankText: TextView = itemView.findViewById(R.id.rank_text)
        val rankBackground: View = itemView.findViewById(R.id.rank_background)
        val avatar: UserHeadView = itemView.findViewById(R.id.avatar)
        val nickText: TextView = itemView.findViewById(R.id.nick_text)
        val valueText: TextView = itemView.findViewById(R.id.cavalier_value)


        fun bind(position: Int, cavalier: UserCavalierEntity) {
            avatar.setUserHead(
                cavalier.targetId,
                cavalier.portrait,
                cavalier.headframe_url,
                cavalier.headframe_dyurl,
                cavalier.gender
            )
            // Holders are recycled, so the badge and background are cleared on every bind before
            // the rank styling is set.
            badgeView.setImageDrawable(null)
            rankBackground.setBackgroundResource(0)
            // Positions 0 to 2 get white 12sp text over a medal; position 0 uses medal_0, while 1
            // and 2 share medal_1. Later rows get bold 20sp dark text and no medal.
            if (position < 3) {
                rankText.setTextColor(Color.WHITE)
                rankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                rankText.typeface = Typeface.DEFAULT


                medalView.setImageResource(
                        if (position == 0) {
                            R.mipmap.bg_item_rank_medal_0
                        } else {
                            R.mipmap.bg_item_rank_medal_1
                        }
                )

            } else {
                rankText.setTextColor(Color.parseColor("#ff333333"))
                rankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                rankText.typeface = Typeface.DEFAULT_BOLD
                medalView.setImageDrawable(null)
            }

            // The rank is position + 1, so the top row shows 1; the footer is last and uses a
            // different holder, so it takes no rank.
            rankText.text = (position + 1).toString()
            nickText.text = cavalier.nick.ellipsize(12)
            // The Chinese prefix means "match degree", followed by the entry's value.
            valueText.text = "匹配度 ${cavalier.value}"

            // A new listener is set on each bind, so it captures the entity now bound and a
            // recycled row never opens an earlier user.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Quick repeat taps that ClickGuard reports as fast are ignored, so one tap
                    // opens a single profile screen.
                    if (ClickGuard.isFastClick(v)) return
                    ActUserInfo.UserInfoLauncher(v.context, cavalier.targetId, gender = cavalier.gender).launch()
                }
            })

        }

        class RankViewHolderFactory {
            fun create(parent: ViewGroup): RankViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_cavalier, parent, false)
                return RankViewHolder(view)
            }
        }

        companion object {
            val FACTORY = RankViewHolderFactory()
        }
    }
}
