#!/usr/bin/env bash
# Starts the app under Robolectric: the manifest's launcher through the application class; prints the screen's
# view tree and, where Robolectric's native graphics runs (Linux x86_64), writes target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
graphics=()
[ "$(uname -m)" = x86_64 ] && graphics=(-Drobolectric.graphicsMode=NATIVE)
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false "${graphics[@]}" "$@"
