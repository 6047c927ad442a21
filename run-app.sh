#!/bin/sh
# Starts the app (its launcher activity, main_2) under Robolectric and prints what the screen shows.
# Usage: ./run-app.sh ["command; command; ..."]   (no argument: commands from standard input; "help" lists them)
set -e
cd "$(dirname "$0")"
mvn -q test-compile org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath \
  -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test -Dmdep.excludeTypes=aar
exec java -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="${MAVEN_REPO:-$HOME/.m2/repository}" \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath):target/aar-classes/monitor/classes.jar" \
  ralmerex.yearviewcalendar.RunApp "$@"
