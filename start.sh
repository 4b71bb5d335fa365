#!/usr/bin/env bash
# Starts the app under Robolectric: serves the config stand-in (stubs/config.json) on this machine,
# runs the launcher activity and follows the screens it opens, printing each screen's name and
# saving a PNG of it under target/screens/.
set -e
cd "$(dirname "$0")"
python3 -m http.server 8000 --bind 127.0.0.1 --directory stubs >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=StartScreens -Dsurefire.failIfNoSpecifiedTests=false
