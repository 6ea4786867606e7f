/*
 * Declares an empty class with no members or behaviour.
 */
package com.fendavex.yabai.common

class FrescoImageLoader
