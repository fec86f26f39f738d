/*
 * Self-typed builder over BaseBuilder that passes an optional callback to the base constructor.
 */
package app.router

import base.BaseBuilder

class RequestBuilder(callback: ((BaseBuilder<RequestBuilder>) -> Unit)? = null) :
    BaseBuilder<RequestBuilder>(callback)
