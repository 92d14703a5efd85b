#!/usr/bin/env bash
# Starts the app in its host: builds, starts the stand-in station server on PORT (default 18090),
# then lets Robolectric run the manifest's launcher intent (AppStartTest): the splash goes on to
# the login screen, the seeded user 1001 logs in against the server and the main screen is reached.
# Prints each screen reached and saves a screenshot of the last one under target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-18090}

mvn -B -q test-compile
cp=$(mvn -B -q dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=/dev/stdout)
java -cp "target/classes:$cp" server.StationServer "$port" stubs/server/seed.json &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 50); do
    (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
    sleep 0.2
done

mvn -B -q -Dstyle.color=never surefire:test -Dtest=AppStartTest -Dstation.url="http://127.0.0.1:$port/" \
    2>target/start.log | sed 's/\x1b\[[0-9;]*m//g' | grep -E '^(screen|screenshot):'
