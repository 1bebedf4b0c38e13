#!/usr/bin/env bash
# Stages the main sources for both compilers: a copy of src/main/java and stubs/android without
# the files that pom.xml's <excluded.sources> names (paths under src/main/java: the code that does
# not compile yet). Run by Maven (exec-maven-plugin, phase generate-sources) as
#   bash build/stage-sources.sh <basedir> <staged directory> "<excluded files>"
set -euo pipefail
BASEDIR=${1:?basedir}
STAGED=${2:?staged directory}
EXCLUDED=${3:-}
rm -rf "$STAGED"
mkdir -p "$STAGED"
cp -r "$BASEDIR/src/main/java/." "$STAGED/"
if [ -d "$BASEDIR/stubs/android" ]; then cp -r "$BASEDIR/stubs/android/." "$STAGED/"; fi
n=0
for f in $EXCLUDED; do
  if [ ! -f "$STAGED/$f" ]; then echo "stage-sources.sh: no such source: $f" >&2; exit 1; fi
  rm "$STAGED/$f"
  n=$((n + 1))
done
echo "stage-sources.sh: $(find "$STAGED" -name '*.java' -o -name '*.kt' | wc -l) sources staged, $n left out"
