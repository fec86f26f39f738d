/*
 * Records labelled laps in call order, each as the milliseconds elapsed since this stopwatch was
 * created.
 */
package app.router

class Stopwatch(val name: String) {

  private val createTime = System.currentTimeMillis()
  private val laps = ArrayList<Pair<String, Long>>()

  fun lap(label: String) {
    laps += Pair(label, System.currentTimeMillis() - createTime)
  }
}
