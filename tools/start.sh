#!/usr/bin/env bash
# Starts the app in its host (Robolectric): launches HomeActivity through the real CalnovoApplication
# and prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res unzip
fi
mvn -q test -Dtest='ReaderSetupTest#launcherStartsTheReader' -Dsurefire.failIfNoSpecifiedTests=false | grep 'shows:'
