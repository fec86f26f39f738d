#!/usr/bin/env bash
# Starts the app under Robolectric: the manifest's launcher through the application class; prints the screen's
# view tree and, where Robolectric's native graphics runs (its native runtime holds a library for this machine), writes
# target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
graphics=()
arch=$(uname -m); [ "$arch" = arm64 ] && arch=aarch64
runtime=$(ls "${MAVEN_REPO:-$HOME/.m2/repository}"/org/robolectric/nativeruntime-dist-compat/*/*.jar 2>/dev/null | head -n 1)
if [ -n "$runtime" ] && unzip -l "$runtime" | grep -q "native/linux/$arch/"; then
    graphics=(-Drobolectric.graphicsMode=NATIVE)
fi
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false "${graphics[@]}" "$@"
