package xpage

/** A screen that names itself by its page path (as the page router and the trackers know it). */
interface PageNameProvider {
    fun getXPageName(): String
}
