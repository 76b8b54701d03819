// Stand-in for org.cocos2dx.lib.SpineHeadEntity, the head-image entry that the app's cocos2d-x Spine module (not
// published anywhere) takes with a Spine animation. The app's code only passes lists of it through to the renderer.
package org.cocos2dx.lib;

public class SpineHeadEntity {
}
