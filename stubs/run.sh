#!/bin/sh
# Runs the stand-ins on their own (com.bralarix.bigmouth.stubs.StubServers): HTTPS on 127.0.0.1:443 for every host the
# app names and the UDP relay on 127.0.0.1:9876, until Ctrl-C. Needs the build's certificates in target/stub-certs,
# the jars in ~/.m2 (okhttp/mockwebserver 3.14.9, okio 1.17.2, fastjson 1.2.83, junit 4.13.2) and root for port 443.
# Extra arguments are JVM options, e.g.: stubs/run.sh -Dstubs.app.version=2.70 -Dstubs.https.port=8443
set -e
cd "$(dirname "$0")/.."
M2=${M2_REPO:-$HOME/.m2/repository}
CP=$M2/com/squareup/okhttp3/mockwebserver/3.14.9/mockwebserver-3.14.9.jar:$M2/com/squareup/okhttp3/okhttp/3.14.9/okhttp-3.14.9.jar
CP=$CP:$M2/com/squareup/okio/okio/1.17.2/okio-1.17.2.jar:$M2/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar
CP=$CP:$M2/junit/junit/4.13.2/junit-4.13.2.jar:$M2/org/hamcrest/hamcrest-core/1.3/hamcrest-core-1.3.jar
OUT=${TMPDIR:-/tmp}/bigmouth-stubs-classes
mkdir -p "$OUT"
javac -nowarn -encoding UTF-8 -d "$OUT" -cp "$CP" stubs/java/com/bralarix/bigmouth/stubs/*.java
exec java -cp "$OUT:$CP" "$@" com.bralarix.bigmouth.stubs.StubServers
