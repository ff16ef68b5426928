/*
 * Unchecked exception with no message or cause, told apart only by its type.
 */
package com.mitavik.ad.s1.domain.core.exception

class LocalVideoTrackCreationException:RuntimeException()
