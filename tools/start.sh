#!/usr/bin/env bash
# Starts the app under Robolectric: the manifest's launcher through the application class; prints the screen's
# view tree and, on Linux x86_64 (where the pinned native runtime 1.0.19 has native graphics), writes target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
graphics=()
if [ "$(uname -m)" = x86_64 ]; then graphics=(-Drobolectric.graphicsMode=NATIVE); fi
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false "${graphics[@]}" "$@"
