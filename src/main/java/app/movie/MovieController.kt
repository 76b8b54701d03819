/*
 * Declares the contract for controlling movie playback: rendering into a TextureView, starting
 * from a local or remote URL, play, pause, stop and seek, duration lookup and progress sync.
 * Listeners for player events and generic events can be set or cleared with null.
 */
package app.movie

import android.view.TextureView
import app.ktv.state.PlayerEventListener

interface MovieController {
  val movieId: String
  var moviePlayVolume: Int
  val movieProgressGap: Long

  val isMoviePlaying: Boolean
  val isMoviePaused: Boolean
  val isMovieStopped: Boolean
  val isMovieRoomOwner: Boolean

  fun setMovieRenderView(renderView: TextureView)
  fun setMoviePlayerListener(listener: PlayerEventListener?)
  fun setMovieEventListener(listener: ((o: Any) -> Unit)?)

  fun startMovieLocal(url: String)
  fun startMovieRemote(url: String)

  fun beforeMovieStartLink()
  fun movieStart()
  /**
   * The notifyRemote overloads let the caller choose whether the action is propagated, while the
   * plain forms leave that choice to the implementation.
   */
  fun movieStart(notifyRemote: Boolean)
  fun moviePlay()
  fun moviePlay(notifyRemote: Boolean)
  fun moviePause()
  fun moviePause(notifyRemote: Boolean)
  fun movieStop()
  fun movieStop(notifyRemote: Boolean)
  fun movieDuration(): Long
  /**
   * The callback receives an Int status rather than a Boolean.
   */
  fun movieSeekTo(progressMs: Long, callback: (success:Int) -> Unit)
  fun movieSeekTo(progressMs: Long, notifyRemote: Boolean, callback: (success:Int) -> Unit)
  fun afterMovieStopLink()
  fun beforeMovieStopLink()
  fun afterMovieStartLink()

  fun syncMovieProgress()
}
