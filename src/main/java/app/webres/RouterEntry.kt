/*
 * Holds one route's name, local path, remote URL and operation URL.
 */
package app.webres

class RouterEntry(
    var name: String,
    var localPath: String,
    var remoteUrl: String,
    var operationUrl: String
)
