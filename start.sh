#!/bin/sh
# Starts the app: serves the stand-in station data in stubs/ on localhost:8090, then runs
# Home_Activity under Robolectric against it (src/test/java/com/talnolio/StartApp.java).
set -e
cd "$(dirname "$0")"
python3 -m http.server 8090 --bind 127.0.0.1 --directory stubs > /dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dradios.url=http://localhost:8090/app/getRadios.php
