package com.galleza.common.appupdate.entity;

/**
 * How the update prompt looks; the app's prompter draws its own dialog, so it carries nothing.
 */
public class PromptEntity {
}
