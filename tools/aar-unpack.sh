#!/usr/bin/env bash
# Unpack each AAR copied by maven-dependency-plugin (plexus-archiver has no 'aar'
# unarchiver) into its own folder: <build>/<out>/<groupId.artifactId-version>/
# Usage: tools/aar-unpack.sh <dir with .aar files> <out dir>
set -euo pipefail
src=$1; out=$2
jar=${JAR:-jar}
mkdir -p "$out"
shopt -s nullglob
for f in "$src"/*.aar; do
  d="$out/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && "$jar" xf "$f")
done
