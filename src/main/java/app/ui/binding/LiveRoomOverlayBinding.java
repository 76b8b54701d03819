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

import com.teltario.fjsh.link.view.LinkGiftBubbleView;
import com.teltario.fjsh.view.IMGiftWallView;
import com.teltario.fjsh.view.WaitingTextView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the live room overlay: 38 required children under a ConstraintLayout root. The layout must
 * contain every one of them, or bind throws, so no field of a bound instance is null.
 */
public final class LiveRoomOverlayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView textView;
    public final SVGAImageView svgaImageView;
    public final TextView textView2;
    public final LinkGiftBubbleView linkGiftBubbleView;
    public final IMGiftWallView imGiftWallView;
    public final TextView textView3;
    public final WaitingTextView waitingTextView;
    /**
     * Two TextureView fields share a type, as do the three SafetySimpleDraweeView, the two
     * FrameLayout and the many TextView fields. The compiler cannot catch a mix-up among them, so
     * field, parameter and argument order must stay in step.
     */
    public final TextureView textureView;
    public final SafetySimpleDraweeView safetySimpleDraweeView;
    public final FrameLayout frameLayout;
    public final TextView textView4;
    public final TextureView textureView2;
    public final SafetySimpleDraweeView safetySimpleDraweeView2;
    public final TextView textView5;
    public final SafetySimpleDraweeView safetySimpleDraweeView3;
    public final FrameLayout frameLayout2;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final LinearLayout linearLayout;
    public final ProgressBar progressBar;
    public final SVGAImageView svgaImageView2;
    public final SVGAImageView svgaImageView3;
    public final SVGAImageView svgaImageView4;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    /**
     * ViewStub.inflate removes the stub from its parent. These fields keep pointing at the stubs
     * afterwards, so after inflation they refer to detached views.
     */
    public final ViewStub viewStub;
    public final ViewStub viewStub2;
    /**
     * Kept as plain View, so any view class with the matching id satisfies them.
     */
    public final View view;
    public final View view2;

    /**
     * No null checks are done here. bind only calls this once every lookup has succeeded, but a
     * direct caller can pass null for any field.
     */
    public LiveRoomOverlayBinding(ConstraintLayout constraintLayout, TextView textView, SVGAImageView svgaImageView, TextView textView2, LinkGiftBubbleView linkGiftBubbleView, IMGiftWallView imGiftWallView, TextView textView3, WaitingTextView waitingTextView, TextureView textureView, SafetySimpleDraweeView safetySimpleDraweeView, FrameLayout frameLayout, TextView textView4, TextureView textureView2, SafetySimpleDraweeView safetySimpleDraweeView2, TextView textView5, SafetySimpleDraweeView safetySimpleDraweeView3, FrameLayout frameLayout2, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, LinearLayout linearLayout, ProgressBar progressBar, SVGAImageView svgaImageView2, SVGAImageView svgaImageView3, SVGAImageView svgaImageView4, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, ViewStub viewStub, ViewStub viewStub2, View view, View view2) {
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
     * Looks up all 38 children in the order below, stopping at the first one missing. i is set
     * before each lookup, so the fall-through after the nested checks knows which id failed. A
     * child of the wrong class throws ClassCastException from its cast instead. Only descendants
     * of view are searched, so view itself never matches a child id.
     */
    public static LiveRoomOverlayBinding bind(View view) {
        int i = 2131362097;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362097);
        if (textView != null) {
            i = 2131362601;
            SVGAImageView svgaImageView = (SVGAImageView) ViewBindings.findChildViewById(view, 2131362601);
            if (svgaImageView != null) {
                i = 2131362740;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362740);
                if (textView2 != null) {
                    // This id is checked after a larger one. The order of these checks, not id
                    // order, decides which missing view is reported when several are absent.
                    i = 2131362735;
                    LinkGiftBubbleView linkGiftBubbleView = (LinkGiftBubbleView) ViewBindings.findChildViewById(view, 2131362735);
                    if (linkGiftBubbleView != null) {
                        i = 2131362736;
                        IMGiftWallView imGiftWallView = (IMGiftWallView) ViewBindings.findChildViewById(view, 2131362736);
                        if (imGiftWallView != null) {
                            i = 2131362741;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362741);
                            if (textView3 != null) {
                                i = 2131362742;
                                WaitingTextView waitingTextView = (WaitingTextView) ViewBindings.findChildViewById(view, 2131362742);
                                if (waitingTextView != null) {
                                    i = 2131362743;
                                    // Both TextureView children are required here, even though
                                    // only their position in the argument list tells them apart.
                                    TextureView textureView = (TextureView) ViewBindings.findChildViewById(view, 2131362743);
                                    if (textureView != null) {
                                        i = 2131362744;
                                        SafetySimpleDraweeView safetySimpleDraweeView = (SafetySimpleDraweeView) ViewBindings.findChildViewById(view, 2131362744);
                                        if (safetySimpleDraweeView != null) {
                                            i = 2131362745;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362745);
                                            if (frameLayout != null) {
                                                i = 2131362746;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362746);
                                                if (textView4 != null) {
                                                    i = 2131362747;
                                                    TextureView textureView2 = (TextureView) ViewBindings.findChildViewById(view, 2131362747);
                                                    if (textureView2 != null) {
                                                        i = 2131362748;
                                                        SafetySimpleDraweeView safetySimpleDraweeView2 = (SafetySimpleDraweeView) ViewBindings.findChildViewById(view, 2131362748);
                                                        if (safetySimpleDraweeView2 != null) {
                                                            i = 2131362749;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362749);
                                                            if (textView5 != null) {
                                                                i = 2131362750;
                                                                SafetySimpleDraweeView safetySimpleDraweeView3 = (SafetySimpleDraweeView) ViewBindings.findChildViewById(view, 2131362750);
                                                                if (safetySimpleDraweeView3 != null) {
                                                                    i = 2131362751;
                                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362751);
                                                                    if (frameLayout2 != null) {
                                                                        i = 2131362752;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131362752);
                                                                        if (textView6 != null) {
                                                                            i = 2131362753;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131362753);
                                                                            if (textView7 != null) {
                                                                                i = 2131362754;
                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131362754);
                                                                                if (textView8 != null) {
                                                                                    i = 2131362755;
                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131362755);
                                                                                    if (textView9 != null) {
                                                                                        i = 2131362756;
                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, 2131362756);
                                                                                        if (textView10 != null) {
                                                                                            i = 2131362790;
                                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362790);
                                                                                            if (linearLayout != null) {
                                                                                                i = 2131363062;
                                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363062);
                                                                                                if (progressBar != null) {
                                                                                                    // Three SVGAImageView children are looked up back to
                                                                                                    // back. A missing one is named by its own id, but a
                                                                                                    // swapped argument at the end would still compile.
                                                                                                    i = 2131363294;
                                                                                                    SVGAImageView svgaImageView2 = (SVGAImageView) ViewBindings.findChildViewById(view, 2131363294);
                                                                                                    if (svgaImageView2 != null) {
                                                                                                        i = 2131363295;
                                                                                                        SVGAImageView svgaImageView3 = (SVGAImageView) ViewBindings.findChildViewById(view, 2131363295);
                                                                                                        if (svgaImageView3 != null) {
                                                                                                            i = 2131363296;
                                                                                                            SVGAImageView svgaImageView4 = (SVGAImageView) ViewBindings.findChildViewById(view, 2131363296);
                                                                                                            if (svgaImageView4 != null) {
                                                                                                                i = 2131363404;
                                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, 2131363404);
                                                                                                                if (textView11 != null) {
                                                                                                                    i = 2131363435;
                                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, 2131363435);
                                                                                                                    if (textView12 != null) {
                                                                                                                        i = 2131363463;
                                                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(view, 2131363463);
                                                                                                                        if (textView13 != null) {
                                                                                                                            i = 2131363494;
                                                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(view, 2131363494);
                                                                                                                            if (textView14 != null) {
                                                                                                                                i = 2131363500;
                                                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(view, 2131363500);
                                                                                                                                if (textView15 != null) {
                                                                                                                                    i = 2131363532;
                                                                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(view, 2131363532);
                                                                                                                                    if (textView16 != null) {
                                                                                                                                        i = 2131363781;
                                                                                                                                        TextView textView17 = (TextView) ViewBindings.findChildViewById(view, 2131363781);
                                                                                                                                        if (textView17 != null) {
                                                                                                                                            // This id is checked after a larger one, so again
                                                                                                                                            // the order of these checks sets which failure is
                                                                                                                                            // reported.
                                                                                                                                            i = 2131363548;
                                                                                                                                            TextView textView18 = (TextView) ViewBindings.findChildViewById(view, 2131363548);
                                                                                                                                            if (textView18 != null) {
                                                                                                                                                // Both stubs are found only while they are still in
                                                                                                                                                // the tree. If either has been inflated before bind,
                                                                                                                                                // its lookup returns null and bind throws with that
                                                                                                                                                // stub's id.
                                                                                                                                                i = 2131363912;
                                                                                                                                                ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, 2131363912);
                                                                                                                                                if (viewStub != null) {
                                                                                                                                                    i = 2131363913;
                                                                                                                                                    ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, 2131363913);
                                                                                                                                                    if (viewStub2 != null) {
                                                                                                                                                        // No cast on these two, so only their absence can
                                                                                                                                                        // make them fail.
                                                                                                                                                        i = 2131363914;
                                                                                                                                                        View childView = ViewBindings.findChildViewById(view, 2131363914);
                                                                                                                                                        if (childView != null) {
                                                                                                                                                            i = 2131363927;
                                                                                                                                                            View childView2 = ViewBindings.findChildViewById(view, 2131363927);
                                                                                                                                                            if (childView2 != null) {
                                                                                                                                                                // Arguments go in the constructor's parameter order.
                                                                                                                                                                // Neighbours of the same type are matched to fields
                                                                                                                                                                // only by position here.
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
        // Only the first missing id reaches the message, so a layout missing several views reports
        // them one at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With no parent the view stays detached. Layout params written on the layout's root are not
     * applied until it is added to a parent.
     */
    public static LiveRoomOverlayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        // The return type is narrowed from View, so callers get the ConstraintLayout without a
        // cast.
        return this.root;
    }

    /**
     * The parent is passed so the inflater can build layout params, but the view is attached by
     * hand. attachToParent true with a null parent throws at addView. The view is added before
     * bind, so if bind throws, it stays in the parent.
     */
    public static LiveRoomOverlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131558489, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
