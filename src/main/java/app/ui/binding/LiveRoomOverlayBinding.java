/*
 * Binds the views of R.layout.act_video_one2one to 38 final fields under a ConstraintLayout root.
 * These include text views, TextureViews, SafetySimpleDraweeView and SVGAImageView views, gift
 * views, a progress bar, two ViewStub placeholders and two plain views. inflate builds the tree,
 * optionally attaches it to a parent and calls bind. bind looks up each child by id in one nested
 * chain, then either builds the binding or throws naming the first id it could not find. Fields
 * are assigned once in the constructor, and nothing else is kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltario.fjsh.R;
import com.teltario.fjsh.link.view.LinkGiftBubbleView;
import com.teltario.fjsh.view.IMGiftWallView;
import com.teltario.fjsh.view.WaitingTextView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LiveRoomOverlayBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Bound from check_link_answer, the first id bind searches. If it is missing, the exception
     * names it and no other id is looked up.
     */
    public final TextView textView;
    /**
     * Bound from ivGiftWallEntry. svgaImageView2, svgaImageView3 and svgaImageView4 come from
     * svgaBg, svgaHeart and svgaLeft, which are looked up much later in the chain.
     */
    public final SVGAImageView svgaImageView;
    /**
     * Bound from link_barrage as a TextView. The LinearLayout from ll_link_barrage is the separate
     * field linearLayout.
     */
    public final TextView textView2;
    /**
     * linkGiftBubbleView and imGiftWallView are bound from linkGiftBubble and linkGiftWallView
     * respectively. Each is cast to its own class, so the layout must use exactly these types for
     * those ids.
     */
    public final LinkGiftBubbleView linkGiftBubbleView;
    public final IMGiftWallView imGiftWallView;
    /**
     * Suffixes count each type separately in lookup order. textView3 is therefore the third
     * TextView found, though it is the sixth lookup overall. It is bound from link_hangup.
     */
    public final TextView textView3;
    /**
     * Bound from link_linking_message. It passes the cast only if the layout uses WaitingTextView,
     * or a subclass of it, for this id.
     */
    public final WaitingTextView waitingTextView;
    /**
     * textView4 and the next three fields to its left in lookup order are bound in sequence:
     * textureView from link_me, safetySimpleDraweeView from link_me_avatar, frameLayout from
     * link_me_group and textView4 from link_me_tips.
     */
    public final TextureView textureView;
    public final SafetySimpleDraweeView safetySimpleDraweeView;
    public final FrameLayout frameLayout;
    public final TextView textView4;
    /**
     * textureView2, safetySimpleDraweeView2, textView5, safetySimpleDraweeView3, frameLayout2 and
     * textView6 are bound, in that order, from link_other, link_other_avatar, link_other_calling,
     * link_other_foreground, link_other_group and link_other_nick.
     */
    public final TextureView textureView2;
    public final SafetySimpleDraweeView safetySimpleDraweeView2;
    public final TextView textView5;
    public final SafetySimpleDraweeView safetySimpleDraweeView3;
    public final FrameLayout frameLayout2;
    public final TextView textView6;
    /**
     * textView7 to textView10 come from link_switch_camera, link_switch_media_calling,
     * link_switch_media_linking and link_switch_media_ringing.
     */
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final LinearLayout linearLayout;
    /**
     * Bound from the id progressBar, looked up right after ll_link_barrage.
     */
    public final ProgressBar progressBar;
    public final SVGAImageView svgaImageView2;
    public final SVGAImageView svgaImageView3;
    public final SVGAImageView svgaImageView4;
    /**
     * textView11 to textView18 come, in order, from toFloating, tvBeautySetting, tvForbidTips,
     * tvLinkTimeTips, tvNewVideoTip, tvTimeCountdown, tv_video_price and tvVideoTip.
     */
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    /**
     * viewStub and viewStub2 are bound from v_video_ban and v_video_mask. A ViewStub removes
     * itself from its parent when inflated. After that these fields refer to detached stubs, and
     * calling inflate on one again throws IllegalStateException.
     */
    public final ViewStub viewStub;
    public final ViewStub viewStub2;
    /**
     * view and view2 come from v_video_mask_bg and viewBg. They are typed as plain View and bind
     * applies no cast to them, so a view of any class with these ids satisfies the lookup.
     */
    public final View view;
    public final View view2;

    /**
     * Parameters follow the same order as the lookups in bind. Many share a type, so two swapped
     * arguments still compile but leave fields pointing at the wrong views. No nulls are checked
     * here; only bind guarantees that.
     */
    public LiveRoomOverlayBinding(ConstraintLayout constraintLayout, TextView textView, SVGAImageView svgaImageView, TextView textView2, LinkGiftBubbleView linkGiftBubbleView, IMGiftWallView imGiftWallView, TextView textView3, WaitingTextView waitingTextView, TextureView textureView, SafetySimpleDraweeView safetySimpleDraweeView, FrameLayout frameLayout, TextView textView4, TextureView textureView2, SafetySimpleDraweeView safetySimpleDraweeView2, TextView textView5, SafetySimpleDraweeView safetySimpleDraweeView3, FrameLayout frameLayout2, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, LinearLayout linearLayout, ProgressBar progressBar, SVGAImageView svgaImageView2, SVGAImageView svgaImageView3, SVGAImageView svgaImageView4, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, ViewStub viewStub, ViewStub viewStub2, View view, View view2) {
        // Each field is assigned exactly once here. Being public and final, callers read them
        // directly and cannot reassign them.
        this.root = constraintLayout;
        this.textView = textView;
        this.svgaImageView = svgaImageView;
        this.textView2 = textView2;
        this.linkGiftBubbleView = linkGiftBubbleView;
        this.imGiftWallView = imGiftWallView;
        this.textView3 = textView3;
        this.waitingTextView = waitingTextView;
        this.textureView = textureView;
        this.safetySimpleDraweeView = safetySimpleDraweeView;
        this.frameLayout = frameLayout;
        this.textView4 = textView4;
        this.textureView2 = textureView2;
        this.safetySimpleDraweeView2 = safetySimpleDraweeView2;
        this.textView5 = textView5;
        this.safetySimpleDraweeView3 = safetySimpleDraweeView3;
        this.frameLayout2 = frameLayout2;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.svgaImageView2 = svgaImageView2;
        this.svgaImageView3 = svgaImageView3;
        this.svgaImageView4 = svgaImageView4;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.viewStub = viewStub;
        this.viewStub2 = viewStub2;
        this.view = view;
        this.view2 = view2;
    }

    /**
     * Runs 38 lookups as one nested chain under the root. Each sets i before searching, so the
     * first null ends the chain with i holding that id. For example, if the first nine lookups
     * succeed and link_me_group is absent, i equals R.id.link_me_group. The remaining 28 ids are
     * never searched, and the exception message names link_me_group.
     */
    public static LiveRoomOverlayBinding bind(View view) {
        int i = R.id.check_link_answer;
        // findChildViewById searches the children of view and their descendants but not view
        // itself. It returns null when view is not a ViewGroup, so a non-container root fails at
        // this first lookup.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.check_link_answer);
        if (textView != null) {
            i = R.id.ivGiftWallEntry;
            SVGAImageView svgaImageView = (SVGAImageView) ViewBindings.findChildViewById(view, R.id.ivGiftWallEntry);
            if (svgaImageView != null) {
                i = R.id.link_barrage;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.link_barrage);
                if (textView2 != null) {
                    i = R.id.linkGiftBubble;
                    LinkGiftBubbleView linkGiftBubbleView = (LinkGiftBubbleView) ViewBindings.findChildViewById(view, R.id.linkGiftBubble);
                    if (linkGiftBubbleView != null) {
                        i = R.id.linkGiftWallView;
                        IMGiftWallView imGiftWallView = (IMGiftWallView) ViewBindings.findChildViewById(view, R.id.linkGiftWallView);
                        if (imGiftWallView != null) {
                            i = R.id.link_hangup;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.link_hangup);
                            if (textView3 != null) {
                                i = R.id.link_linking_message;
                                WaitingTextView waitingTextView = (WaitingTextView) ViewBindings.findChildViewById(view, R.id.link_linking_message);
                                if (waitingTextView != null) {
                                    i = R.id.link_me;
                                    // A child found with the right id but the wrong class fails at
                                    // the cast with ClassCastException, not with the missing-view
                                    // exception below. This holds for every cast in the chain.
                                    TextureView textureView = (TextureView) ViewBindings.findChildViewById(view, R.id.link_me);
                                    if (textureView != null) {
                                        i = R.id.link_me_avatar;
                                        SafetySimpleDraweeView safetySimpleDraweeView = (SafetySimpleDraweeView) ViewBindings.findChildViewById(view, R.id.link_me_avatar);
                                        if (safetySimpleDraweeView != null) {
                                            i = R.id.link_me_group;
                                            // Matching is by id alone, so where link_me_group sits
                                            // relative to link_me and link_me_avatar in the layout
                                            // does not change the result. Only lookup order
                                            // decides which id is reported when several are
                                            // missing.
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.link_me_group);
                                            if (frameLayout != null) {
                                                i = R.id.link_me_tips;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.link_me_tips);
                                                if (textView4 != null) {
                                                    i = R.id.link_other;
                                                    TextureView textureView2 = (TextureView) ViewBindings.findChildViewById(view, R.id.link_other);
                                                    if (textureView2 != null) {
                                                        i = R.id.link_other_avatar;
                                                        SafetySimpleDraweeView safetySimpleDraweeView2 = (SafetySimpleDraweeView) ViewBindings.findChildViewById(view, R.id.link_other_avatar);
                                                        if (safetySimpleDraweeView2 != null) {
                                                            i = R.id.link_other_calling;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.link_other_calling);
                                                            if (textView5 != null) {
                                                                i = R.id.link_other_foreground;
                                                                SafetySimpleDraweeView safetySimpleDraweeView3 = (SafetySimpleDraweeView) ViewBindings.findChildViewById(view, R.id.link_other_foreground);
                                                                if (safetySimpleDraweeView3 != null) {
                                                                    i = R.id.link_other_group;
                                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.link_other_group);
                                                                    if (frameLayout2 != null) {
                                                                        i = R.id.link_other_nick;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.link_other_nick);
                                                                        if (textView6 != null) {
                                                                            i = R.id.link_switch_camera;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.link_switch_camera);
                                                                            if (textView7 != null) {
                                                                                i = R.id.link_switch_media_calling;
                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.link_switch_media_calling);
                                                                                if (textView8 != null) {
                                                                                    i = R.id.link_switch_media_linking;
                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.link_switch_media_linking);
                                                                                    if (textView9 != null) {
                                                                                        i = R.id.link_switch_media_ringing;
                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.link_switch_media_ringing);
                                                                                        if (textView10 != null) {
                                                                                            i = R.id.ll_link_barrage;
                                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_link_barrage);
                                                                                            if (linearLayout != null) {
                                                                                                i = R.id.progressBar;
                                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                                                                                if (progressBar != null) {
                                                                                                    i = R.id.svgaBg;
                                                                                                    // The three SVGA lookups run after the progress bar
                                                                                                    // and before toFloating. Their position matters only
                                                                                                    // for which id is reported when more than one is
                                                                                                    // missing.
                                                                                                    SVGAImageView svgaImageView2 = (SVGAImageView) ViewBindings.findChildViewById(view, R.id.svgaBg);
                                                                                                    if (svgaImageView2 != null) {
                                                                                                        i = R.id.svgaHeart;
                                                                                                        SVGAImageView svgaImageView3 = (SVGAImageView) ViewBindings.findChildViewById(view, R.id.svgaHeart);
                                                                                                        if (svgaImageView3 != null) {
                                                                                                            i = R.id.svgaLeft;
                                                                                                            SVGAImageView svgaImageView4 = (SVGAImageView) ViewBindings.findChildViewById(view, R.id.svgaLeft);
                                                                                                            if (svgaImageView4 != null) {
                                                                                                                i = R.id.toFloating;
                                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.toFloating);
                                                                                                                if (textView11 != null) {
                                                                                                                    i = R.id.tvBeautySetting;
                                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.tvBeautySetting);
                                                                                                                    if (textView12 != null) {
                                                                                                                        i = R.id.tvForbidTips;
                                                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.tvForbidTips);
                                                                                                                        if (textView13 != null) {
                                                                                                                            i = R.id.tvLinkTimeTips;
                                                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.tvLinkTimeTips);
                                                                                                                            if (textView14 != null) {
                                                                                                                                i = R.id.tvNewVideoTip;
                                                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.tvNewVideoTip);
                                                                                                                                if (textView15 != null) {
                                                                                                                                    i = R.id.tvTimeCountdown;
                                                                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTimeCountdown);
                                                                                                                                    if (textView16 != null) {
                                                                                                                                        i = R.id.tv_video_price;
                                                                                                                                        TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_price);
                                                                                                                                        if (textView17 != null) {
                                                                                                                                            i = R.id.tvVideoTip;
                                                                                                                                            TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.tvVideoTip);
                                                                                                                                            if (textView18 != null) {
                                                                                                                                                i = R.id.v_video_ban;
                                                                                                                                                // The ViewStub casts mean the binding must be
                                                                                                                                                // created before these stubs are inflated. An
                                                                                                                                                // inflated stub is no longer in the tree to be
                                                                                                                                                // found.
                                                                                                                                                ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, R.id.v_video_ban);
                                                                                                                                                if (viewStub != null) {
                                                                                                                                                    i = R.id.v_video_mask;
                                                                                                                                                    ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, R.id.v_video_mask);
                                                                                                                                                    if (viewStub2 != null) {
                                                                                                                                                        i = R.id.v_video_mask_bg;
                                                                                                                                                        // No cast is applied; the plain View result is kept
                                                                                                                                                        // as is, so this lookup fails only when no child has
                                                                                                                                                        // the id.
                                                                                                                                                        View childView = ViewBindings.findChildViewById(view, R.id.v_video_mask_bg);
                                                                                                                                                        if (childView != null) {
                                                                                                                                                            i = R.id.viewBg;
                                                                                                                                                            View childView2 = ViewBindings.findChildViewById(view, R.id.viewBg);
                                                                                                                                                            if (childView2 != null) {
                                                                                                                                                                // Reached only when all 38 lookups returned
                                                                                                                                                                // non-null. The root cast requires the layout's
                                                                                                                                                                // top-level view to be a ConstraintLayout, otherwise
                                                                                                                                                                // ClassCastException is thrown even though every
                                                                                                                                                                // child was found.
                                                                                                                                                                return new LiveRoomOverlayBinding((ConstraintLayout) view, textView, svgaImageView, textView2, linkGiftBubbleView, imGiftWallView, textView3, waitingTextView, textureView, safetySimpleDraweeView, frameLayout, textView4, textureView2, safetySimpleDraweeView2, textView5, safetySimpleDraweeView3, frameLayout2, textView6, textView7, textView8, textView9, textView10, linearLayout, progressBar, svgaImageView2, svgaImageView3, svgaImageView4, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, viewStub, viewStub2, childView, childView2);
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first required view that was not found
        String resourceName = view.getResources().getResourceName(i);
        // Only the first missing id in lookup order is reported. Ids after it were never searched,
        // so others may be absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without a parent. The root element's layout_ attributes in the XML are therefore
     * not applied, and the view is not attached anywhere; the caller must add getRoot to a
     * container itself.
     */
    public static LiveRoomOverlayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root stored by bind, which is the view inflate produced or whatever view was
     * passed to bind directly.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The parent only supplies layout parameters during inflation. addView attaches the result
     * when asked, and bind runs on the inflated root either way. With attachToParent true and
     * viewGroup null, addView throws NullPointerException after the tree is already inflated.
     */
    public static LiveRoomOverlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.act_video_one2one, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
